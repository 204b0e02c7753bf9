/*
 * Signs a rider in on a fresh StandIn, then checks that launching from the locations link yields
 * an activity whose class is exactly MyPlacesActivity.
 */
package myplaces

import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp

/**
 * The places link (/locations) opens the saved places screen of the signed-in rider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PlacesLinkTest {

    @Test
    fun theLocationsLinkOpensMyPlaces() {
        StandIn().signIn(ApplicationProvider.getApplicationContext())

        // Compares javaClass exactly, so a subclass or any other routed screen fails.
        assertEquals(MyPlacesActivity::class.java, StartApp.launchFromLink("cydaza://rider/locations").javaClass)
    }
}
