/*
 * Runs the ad dialog end to end. It enables ads remotely and serves and syncs a home banner with a
 * popup action. It then starts a searching hire journey with no drivers and the searching
 * experiment at VARIANT_A. The banner's description is tapped on the home screen, and the dialog
 * fragment's window is searched for its texts. The offer link must start an activity, after which
 * the dialog closes and the backend records the popup view and the link tap in order.
 */
package advertisement

import advertisements.SyncUseCase
import app.experiments.ExperimentKeys
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import experiments.ExperimentVariant
import journeytest.StandIn
import journeytest.awaitText
import journeytest.pickUp
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider

/**
 * The advertisement dialog from where the program opens it: the searching sheet's served banner,
 * tapped, opens the dialog with the banner; accepting shows the ad's offer and tells the server the
 * popup was seen; the offer's link opens in the browser, the server hears of the tap and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AdvertisementDialogTest {

    private val standIn = StandIn()
    /**
     * Snapshot of the drivers, restored in close after the test empties the list.
     */
    private val drivers = standIn.backend.drivers.toList()
    private val rider = SignedInRider(standIn)
    private val remoteConfig get() = FirebaseRemoteConfig.getInstance()

    @After
    fun close() {
        rider.close()
        standIn.backend.drivers.addAll(drivers)
        remoteConfig.setDefaultsAsync(emptyMap<String, Any>())
    }

    @Test
    fun aTappedBannerOpensTheAdDialogAndItsOffersLinkOpens() {
        remoteConfig.setDefaultsAsync(mapOf("ads" to "true"))
        rider.waitUntil(30_000) { remoteConfig.getString("ads") == "true" }
        standIn.backend.advertisements["home"] = mapOf("banners" to listOf(mapOf("key" to "ride_hailing_hire", "type" to "banner", "content" to mapOf(
            "id" to "ad-3", "description" to "Summer rides", "cta" to "Tell me more",
            "campaign" to mapOf("id" to "popup-campaign-1", "external" to false, "slug" to "summer"),
            "action" to mapOf("type" to "popup", "content" to mapOf("header" to "Ride for less",
                "external_link" to mapOf("url" to "https://offer.test", "title" to "See the offer")))))))
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // The ads are synced before the journey starts, so they are already stored when the
        // searching sheet appears.
        user.syncAdvertisementsUseCase().sync(SyncUseCase.HOME).blockingAwait()
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        rider.pickUp(journey.id)
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentKeys.SEARCHING, ExperimentVariant.VARIANT_A)

        val home = rider.open(LormeRiaActivity::class.java)
        // awaitText waits up to 40 seconds for the banner's description.
        assertTrue("Summer rides" in home.awaitText("Summer rides", 40_000))
        home.tap("Summer rides")
        // Found by its class-name tag on each call, and null once the fragment is gone.
        val dialog = { home.supportFragmentManager.findFragmentByTag(InteractiveAdFragment::class.java.name) as? InteractiveAdFragment }
        rider.waitUntil(30_000) { dialog()?.dialog?.isShowing == true }
        // The dialog draws in its own window, so its texts are read from that window's decor view.
        val window = dialog()!!.dialog!!.window!!.decorView
        rider.waitUntil(30_000) { "Tell me more" in StartApp.screenTexts(window) }
        window.tap("Tell me more", "the ad dialog")
        rider.waitUntil(30_000) { "Ride for less" in StartApp.screenTexts(window) }
        window.tap("See the offer", "the ad dialog")

        // Drains every started intent and passes if one of them carries the offer URL.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.dataString == "https://offer.test" })
        rider.waitUntil(30_000) { dialog() == null }
        // Only MEDIA_POPUP events for this campaign are counted.
        val popupEvents = { standIn.backend.analyticsEvents.filter { "popup-campaign-1" in it.second && it.first.startsWith("MEDIA_POPUP") }.map { it.first } }
        rider.waitUntil(30_000) { popupEvents().size == 2 }
        // The view is sent before the link tap.
        assertEquals(listOf("MEDIA_POPUP_VIEW", "MEDIA_POPUP_LINK_TAP"), popupEvents())
    }
}
