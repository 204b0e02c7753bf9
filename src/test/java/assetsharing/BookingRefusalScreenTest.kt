/*
 * Books a scooter whose provider's terms the rider has not yet accepted, and checks the refusal
 * flow on screen. The backend refuses the booking, and the app shows the backend's alert as a
 * dialog. Tapping that dialog's "Accept" records the terms and books the scooter. The After step
 * removes from the shared backend everything the test added.
 */
package assetsharing

import androidx.fragment.app.DialogFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.awaitText
import journeytest.checkoutFromTheHomeMap
import journeytest.locatedAt
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.AssetSharingHandlers
import testing.SignedInRider

/**
 * A booking the server refuses with an action: on the home the rider taps a free scooter and books
 * it, and the stand-in asks first for its provider's terms. The checkout shows the server's alert,
 * and its "Accept" accepts the terms and books the scooter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class BookingRefusalScreenTest {

    private val rider = SignedInRider()
    /**
     * The scooter sits a few metres from where the rider is placed below, under the "movo"
     * provider.
     */
    private val scooter = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.4172, -3.7031, 80, "MV4712")

    @After
    fun close() {
        rider.close()
        // "movo" is dropped from providerTerms again so that its terms requirement goes with this
        // test.
        rider.backend.providerTerms.remove("movo")
        rider.backend.assets.remove(scooter)
        rider.backend.assetJourneys.values.removeIf { it.userId == rider.user.id }
    }

    /**
     * These are the decor views of the dialog fragments now showing; mapNotNull skips fragments
     * whose dialog or window does not exist yet.
     */
    private fun dialogs(home: LormeRiaActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    @Test
    fun aBookingRefusedForTheTermsShowsTheServersAlertWhoseAcceptBooksTheScooter() {
        rider.backend.assets.add(scooter)
        // Listing "movo" here makes the backend refuse a booking with that provider until the
        // terms are accepted.
        rider.backend.providerTerms.add("movo")
        rider.backend.onboardings.remove("asset_sharing")
        // All three documents are validated, so the terms are the only refusal left for the
        // booking.
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated", "driving_license" to "validated", "selfie" to "validated")
        rider.locatedAt(40.417, -3.703, 10f)
        val home = rider.checkoutFromTheHomeMap(scooter, "Scooters")
        home.awaitText("Book", 30_000)
        home.tap("Book")

        // The dialog is found by containment of this exact text, so it must match the backend's
        // alert word for word.
        val message = "Accept the terms of use of movo to ride its vehicles."
        rider.waitUntil(30_000) { dialogs(home).any { message in StartApp.screenTexts(it) } }
        // Before the rider accepts, the refused booking must not have created any journey for the
        // scooter.
        assertTrue(rider.backend.assetJourneys.values.none { it.asset.id == scooter.id })
        dialogs(home).first { message in StartApp.screenTexts(it) }.tap("Accept")

        rider.waitUntil(30_000) { rider.backend.assetJourneys.values.any { it.asset.id == scooter.id } }
        // Exactly one journey holds the scooter, and it is this rider's; a second booking would
        // show up as a second entry.
        assertEquals(listOf(rider.user.id), rider.backend.assetJourneys.values.filter { it.asset.id == scooter.id }.map { it.userId })
        // The accepted terms are stored per rider as a set of provider names.
        assertEquals(setOf("movo"), rider.backend.acceptedTerms[rider.user.id])
    }
}
