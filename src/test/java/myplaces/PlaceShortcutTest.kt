package myplaces

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place

/** Setting the work shortcut: "Add place" offers the shortcuts not saved yet; work opens the place flow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PlaceShortcutTest {

    private val rider = StandIn()

    @Test
    fun aRiderWithAHomeIsOfferedWorkAndOtherPlaces() {
        rider.backend.places += Place(rider.backend.newId(), "", "Gran Via", "Madrid", "ES", 40.42, -3.70, source = "user", tag = "home", userId = rider.user.id)
        rider.signIn(ApplicationProvider.getApplicationContext())
        val places = Robolectric.buildActivity(MyPlacesActivity::class.java).setup().get()
        places.awaitText("Gran Via")

        places.tap("Add place")
        val opened = shadowOf(places).nextStartedActivity
        assertEquals(SelectPlaceTypeActivity::class.java.name, opened.component!!.className)
        val shortcuts = Robolectric.buildActivity(SelectPlaceTypeActivity::class.java, opened).setup().get()
        assertEquals(listOf("Work", "Other places"), shortcuts.awaitText("Other places").filter { it in setOf("Home", "Work", "Other places") })

        shortcuts.tap("Work")
        assertEquals(AddOrUpdatePlaceFlowActivity::class.java.name, shadowOf(shortcuts).nextStartedActivity.component!!.className)
    }
}
