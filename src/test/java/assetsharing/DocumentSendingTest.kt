/*
 * Sends a document from the "My documents" list and checks what the backend stores and what the
 * list shows. Each test seeds the rider's document states, grants the camera, clears the capture
 * SDK's static listener, and opens the list. It then waits for a row by title, taps its add
 * button, walks the screens before the capture, and calls the listener the capture screen
 * installed, as the SDK would on a capture. The backend's stored states, images and countries are
 * then checked, and most tests return to the list to see the row under review.
 */
package assetsharing

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.solvovo.passenger.android.R
import com.talbetro.vddocumentcapture.VDDocumentCapture
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import java.time.Duration
import journeytest.awaitText
import journeytest.openFromMyAccount
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * Sending a document from the documents list (the home's side menu, My account, "My documents"):
 * the rider adds the selfie, takes it (the capture SDK's stand-in hands it back), and the stand-in
 * keeps it under review, as the list then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DocumentSendingTest {

    /**
     * The empty compose rule sets no content of its own; it is handed to openFromMyAccount for the
     * screens on the way.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theSelfieTakenIsSentAndTheListShowsItUnderReview() {
        // Only the ID is validated, so the Selfie row still offers its add button.
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated")
        shadowOf(rider.app).grantPermissions(Manifest.permission.CAMERA)
        // Clearing the static listener means the wait below passes only once this run's capture
        // screen sets a listener.
        VDPhotoSelfieCapture.listener = null
        // The home's side menu, My account, "My documents": the documents of every vehicle profile.
        val screen = rider.openFromMyAccount(compose, "My documents", TordaTroActivity::class.java)
        // The lambda looks the list up again on each call, so every check sees the current view.
        val list = { screen.findViewById<RecyclerView>(R.id.documentStateList) }
        // Only attached children are scanned, so row() returns null until the list exists and has
        // bound a row with that title.
        fun row(title: String) = list()?.let { l -> (0 until l.childCount).map(l::getChildAt) }
            ?.firstOrNull { it.findViewById<TextView>(R.id.documentName)?.text?.toString() == title }
        rider.waitUntil(60_000) { row("Selfie") != null }

        row("Selfie")!!.findViewById<View>(R.id.addDocumentButton)!!.performClick()
        screen.awaitText("Take selfie", 30_000)
        // The button's ClickThrottle ignores taps in the clock's first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.tap("Take selfie")
        rider.waitUntil(30_000) { VDPhotoSelfieCapture.listener != null }
        // The selfie and face images are handed back together. Both are stored, which is why two
        // images are expected under "selfie".
        VDPhotoSelfieCapture.listener.VDPhotoSelfieAndFaceCaptured(byteArrayOf(1, 2, 3), byteArrayOf(4, 5))

        screen.awaitText("See my documents", 60_000)
        // The whole map is compared, so the selfie must be added as "validating" while the
        // existing ID entry stays unchanged.
        assertEquals(mapOf("id" to "validated", "selfie" to "validating"), rider.backend.riderDocuments[rider.user.id])
        assertEquals(2, rider.backend.riderDocumentImages[rider.user.id]!!["selfie"]!!.size)
        screen.tap("See my documents")
        // A row whose document is being validated shows its progress view.
        rider.waitUntil(60_000) { row("Selfie")?.findViewById<View>(R.id.verifyingProgress)?.visibility == View.VISIBLE }
    }

    @Test
    fun theLicenceScannedIsSentAndTheListShowsItUnderReview() {
        // Only the driving licence is missing, so that row has the add button.
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated", "selfie" to "validated")
        shadowOf(rider.app).grantPermissions(Manifest.permission.CAMERA)
        VDDocumentCapture.listener = null
        val screen = rider.openFromMyAccount(compose, "My documents", TordaTroActivity::class.java)
        val list = { screen.findViewById<RecyclerView>(R.id.documentStateList) }
        fun row(title: String) = list()?.let { l -> (0 until l.childCount).map(l::getChildAt) }
            ?.firstOrNull { it.findViewById<TextView>(R.id.documentName)?.text?.toString() == title }
        rider.waitUntil(60_000) { row("Driving licence") != null }

        // The licence's add opens its document type's screen, then its onboarding.
        row("Driving licence")!!.findViewById<View>(R.id.addDocumentButton)!!.performClick()
        screen.awaitText("Add your driving licence", 30_000)
        screen.tap("Continue")
        screen.awaitText("Scan document", 30_000)
        // This is the same ClickThrottle wait as before the selfie's button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.tap("Scan document")
        rider.waitUntil(30_000) { VDDocumentCapture.listener != null }
        // One front capture whose document is flagged false; one image is then stored, as the
        // assertion below expects.
        VDDocumentCapture.listener.VDDocumentCaptured(byteArrayOf(1, 2, 3),
            VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH, listOf(VDDocument("ES_DrivingLicense_2013", false)))

        screen.awaitText("See my documents", 60_000)
        assertEquals("validating", rider.backend.riderDocuments[rider.user.id]!!["driving_license"])
        assertEquals(1, rider.backend.riderDocumentImages[rider.user.id]!!["driving_license"]!!.size)
        screen.tap("See my documents")
        rider.waitUntil(60_000) { row("Driving licence")?.findViewById<View>(R.id.verifyingProgress)?.visibility == View.VISIBLE }
    }

    @Test
    fun aLicencesBackThatTheCaptureReportsNoDocumentForIsSentWithItsFront() {
        // The setup matches the licence test above; only the captures differ.
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated", "selfie" to "validated")
        shadowOf(rider.app).grantPermissions(Manifest.permission.CAMERA)
        VDDocumentCapture.listener = null
        val screen = rider.openFromMyAccount(compose, "My documents", TordaTroActivity::class.java)
        val list = { screen.findViewById<RecyclerView>(R.id.documentStateList) }
        fun row(title: String) = list()?.let { l -> (0 until l.childCount).map(l::getChildAt) }
            ?.firstOrNull { it.findViewById<TextView>(R.id.documentName)?.text?.toString() == title }
        rider.waitUntil(60_000) { row("Driving licence") != null }
        row("Driving licence")!!.findViewById<View>(R.id.addDocumentButton)!!.performClick()
        screen.awaitText("Add your driving licence", 30_000)
        screen.tap("Continue")
        screen.awaitText("Scan document", 30_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.tap("Scan document")
        rider.waitUntil(30_000) { VDDocumentCapture.listener != null }

        // A front that has a back, then the back, for which the capture names no document.
        VDDocumentCapture.listener.VDDocumentCaptured(byteArrayOf(1, 2, 3),
            VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH, listOf(VDDocument("ES_DrivingLicense_2013", true)))
        // The back comes with no document list. It is still sent, so the licence is stored with
        // two images: front and back.
        VDDocumentCapture.listener.VDDocumentCaptured(byteArrayOf(4, 5, 6), VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH, null)

        screen.awaitText("See my documents", 60_000)
        assertEquals("validating", rider.backend.riderDocuments[rider.user.id]!!["driving_license"])
        assertEquals(2, rider.backend.riderDocumentImages[rider.user.id]!!["driving_license"]!!.size)
    }

    @Test
    fun theIdOfTheCountryPickedIsScannedAndSentAsThatCountrys() {
        // The ID is the one missing document, so the ID card row is the one that offers add.
        rider.backend.riderDocuments[rider.user.id] = mapOf("driving_license" to "validated", "selfie" to "validated")
        shadowOf(rider.app).grantPermissions(Manifest.permission.CAMERA)
        VDDocumentCapture.listener = null
        val screen = rider.openFromMyAccount(compose, "My documents", TordaTroActivity::class.java)
        val list = { screen.findViewById<RecyclerView>(R.id.documentStateList) }
        fun row(title: String) = list()?.let { l -> (0 until l.childCount).map(l::getChildAt) }
            ?.firstOrNull { it.findViewById<TextView>(R.id.documentName)?.text?.toString() == title }
        rider.waitUntil(60_000) { row("ID card") != null }

        // The ID's type screen goes on to its country step: the rider picks Portugal, then one of its IDs.
        row("ID card")!!.findViewById<View>(R.id.addDocumentButton)!!.performClick()
        screen.awaitText("Add your ID", 30_000)
        screen.tap("Continue")
        // The country picked here is what the backend is expected to store as the ID's country
        // code.
        screen.awaitText("Portugal", 30_000)
        screen.tap("Portugal")
        screen.awaitText("Citizen card", 30_000)
        screen.tap("Citizen card")
        screen.awaitText("Scan your Citizen card", 30_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.tap("Scan document")
        rider.waitUntil(30_000) { VDDocumentCapture.listener != null }
        // Portugal's citizen card, which the capture accepts only as the document picked.
        VDDocumentCapture.listener.VDDocumentCaptured(byteArrayOf(1, 2, 3),
            VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH, listOf(VDDocument("PT_IDCard_2007", false)))

        screen.awaitText("See my documents", 60_000)
        assertEquals("validating", rider.backend.riderDocuments[rider.user.id]!!["id"])
        // Portugal's pick is stored as "PT" under the "id" document.
        assertEquals("PT", rider.backend.riderDocumentCountries[rider.user.id]!!["id"])
    }
}
