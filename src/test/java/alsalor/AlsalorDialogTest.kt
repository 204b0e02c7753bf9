package alsalor

import android.view.View
import app.experiments.ExperimentKeys
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import experiments.ExperimentVariant
import journeytest.StandIn
import journeytest.pickUp
import journeytest.tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StandInRiderApplication
import start.StartApp
import stubserver.AlsalorHandlers
import testing.SignedInRider

/**
 * The timed upgrade offered while a driver is searched for: the home's searching sheet
 * shows the offer of the journey's state as a dialog, and accepting it gives the journey the
 * offered product on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AlsalorDialogTest {

    private val standIn = StandIn()
    private val drivers = standIn.backend.drivers.toList()
    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        rider.close()
        standIn.backend.drivers.addAll(drivers)
    }

    @Test
    fun acceptingTheTimedUpgradeGivesTheJourneyItsProduct() {
        // No driver is free, so the journey keeps searching, with an upgrade on offer.
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        standIn.backend.upsells[journey.id] = AlsalorHandlers.Upsell("xl", 200)
        rider.pickUp(journey.id)
        // The searching experiment's variant A (the searching sheet), as the developers' experiments screen sets it.
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentKeys.SEARCHING, ExperimentVariant.VARIANT_A)
        rider.open(LormeRiaActivity::class.java)

        // The upgrade dialog, laid out as a frame would lay it out, once it shows its offer.
        var dialog: View? = null
        rider.waitUntil(40_000) {
            dialog = ShadowDialog.getLatestDialog()?.window?.decorView?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            dialog?.let { "Upgrade to XL for 2.00 € more" in StartApp.screenTexts(it) } == true
        }
        dialog!!.tap("Upgrade")

        rider.waitUntil(40_000) { standIn.backend.journeyProducts[journey.id] == "xl" }
    }
}
