package app.deeplink

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider

/**
 * A book-a-ride link tapped in another app (DeepLinkRouter, BookARideParser): the home opens with the
 * journey set up from the link's pickup and drop-off (LormeRiaPresenter.restoreViewStaticUiState), on the
 * vehicle selector with the journey priced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class BookARideLinkTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theLinkOpensTheVehicleSelectorPricedForItsPickupAndDropOff() {
        val home = StartApp.launchFromLink(
            "cydaza://rider/book-a-ride?pickup_latitude=40.4168&pickup_longitude=-3.7038&dropoff_latitude=40.4531&dropoff_longitude=-3.6883"
        )

        assertEquals(LormeRiaActivity::class.java, home.javaClass)
        val journey = rider.app.getOrCreateCurrentUserComponent()!!.getNordaVanUI().value
        assertEquals(Point(40.4168, -3.7038, 0f) to Point(40.4531, -3.6883, 0f), journey.origin?.point to journey.destination?.point)
        rider.waitUntil(60_000) { rows(home as LormeRiaActivity).isNotEmpty() }
    }
}
