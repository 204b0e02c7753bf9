package checkout

import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity
import domain.PopupDisplay2
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import popupvehicle.PopupVehicleEvent
import popupvehicle.PopupVehicleView
import start.StandInRiderApplication
import testing.SignedInRider

/** A product's popup at the checkout (surge info): its title, lines and link text show; its button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PopupVehicleScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theProductsPopupShowsAndItsButtonClosesIt() {
        val popup = PopupDisplay2(
            title = "High demand",
            linkText = "Prices are higher while demand is high",
            items = listOf("More riders than drivers", "The price is fixed when you order"),
            icon = "https://cdn.test/surge.png",
            dismissButtonText = "Got it",
        )
        // As FlowNavigator.goToPopupVehicle hands it over.
        rider.app.getOrCreateCurrentUserComponent()!!.viewStateWriter()
            .saveState(PopupVehicleView::class, PopupVehicleEvent(popup, null, null))
        val screen = rider.open(PopupVehicleActivity::class.java)

        val texts = screen.awaitText("High demand")
        assertTrue(texts.toString(), texts.containsAll(listOf("High demand", "More riders than drivers\nThe price is fixed when you order",
            "Prices are higher while demand is high")))

        screen.tap("Got it")
        rider.waitUntil(60_000) { screen.isFinishing }
    }
}
