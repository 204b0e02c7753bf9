package assetsharing

import android.Manifest
import android.os.Looper
import android.util.SparseArray
import android.view.View
import app.analytics.events.PredictionsFragment
import com.cydaza.movo.presentation.qrscan.QRScannerCustomView
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import journeytest.awaitText
import journeytest.locatedAt
import journeytest.tap
import app.jallenex.MibeNixQrScannerFragment
import app.loading.ManualCodeFragment
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.google.android.gms.vision.barcode.Barcode
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reactive.BoundsSubject
import start.StandInRiderApplication
import start.StartApp
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * The QR scan screen the home opens (its Scan button, shown for a service that reads QR codes): the
 * vehicle's code, scanned or typed by hand, books that free vehicle on the stand-in. The camera is a
 * device: the decoded QR is handed to the scanner view's detection listener as its detector hands it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class QrScanScreenTest {

    private val rider = SignedInRider()
    private lateinit var scooter: AssetSharingHandlers.Asset

    @Before
    fun standByTheScooter() {
        scooter = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.4172, -3.7031, 80, "MV4711")
            .also { rider.backend.assets.add(it) }
        rider.locatedAt(40.417, -3.703, 10f, Manifest.permission.CAMERA)
    }

    /** The stand-in outlives the test: a scooter left free would answer the next test's code first. */
    @After
    fun close() {
        rider.backend.assets.remove(scooter)
        rider.close()
    }

    /** The scanner as the rider opens it: the home, "Scooters", its Scan button. */
    private fun scanner(): Pair<QrScanActivity, MibeNixQrScannerFragment> {
        // The shared stand-in may hold a scooter onboarding from another test: the home would open it before the scanner.
        rider.backend.onboardings.remove("asset_sharing")
        val home = rider.open(LormeRiaActivity::class.java)
        home.showFragment(PredictionsFragment(), true, true)
        home.awaitText("Scooters", 30_000)
        home.tap("Scooters")
        rider.waitUntil(30_000) { "Scan" in StartApp.screenTexts(home.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap("Scan")
        val screen = rider.follow(home, QrScanActivity::class.java)
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentById(R.id.container) is MibeNixQrScannerFragment }
        return screen to screen.supportFragmentManager.findFragmentById(R.id.container) as MibeNixQrScannerFragment
    }

    private fun bookedScooter() = rider.backend.assetJourneys.values.singleOrNull { it.userId == rider.user.id }?.asset?.id

    /** Scans the QR's text from the home's scanner, then waits for the vehicle it names to be booked and the screen to close. */
    private fun scanAndBook(qrText: String, vehicle: AssetSharingHandlers.Asset) {
        val (screen, _) = scanner()
        val camera = screen.findViewById<QRScannerCustomView>(R.id.qrScanner)!!
        val detections = QRScannerCustomView::class.java.getDeclaredField("detectorListener").apply { isAccessible = true }
        rider.waitUntil(30_000) { detections.get(camera) != null }
        @Suppress("UNCHECKED_CAST")
        val scanned = detections.get(camera) as (Detector.Detections<Barcode>) -> Unit
        scanned(Detector.Detections(
            SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = qrText }) }, Frame.Metadata(), true))

        rider.waitUntil(30_000) { bookedScooter() != null }
        assertEquals(vehicle.id, bookedScooter())
        rider.waitUntil(30_000) { screen.isFinishing }
    }

    @Test
    fun theRiderScansAVehicleFromTheHomeAndBooksIt() = scanAndBook("https://scan.example/MV4711", scooter)

    /** The scan-asset and download links carry the code in their query; the scanner looks up "M#" and that code. */
    private fun codedScooter() =
        AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.4173, -3.7032, 80, "M#4712").also { rider.backend.assets.add(it) }

    @Test
    fun aScannedAssetLinkBooksTheVehicleWithItsCode() = scanAndBook("https://s.rideapp.example/scan-asset?4712", codedScooter())

    @Test
    fun aScannedDownloadLinkBooksTheVehicleWithItsCode() = scanAndBook("https://movo.me/download.php?4712", codedScooter())

    private fun typing(): Pair<QrScanActivity, ManualCodeFragment> {
        val (screen, scanner) = scanner()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        scanner.requireView().findViewById<View>(R.id.enterManuallyButton)!!.performClick()
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentById(R.id.container) is ManualCodeFragment }
        val typing = screen.supportFragmentManager.findFragmentById(R.id.container) as ManualCodeFragment
        rider.waitUntil(30_000) { catalogLoaded(typing) }
        return screen to typing
    }

    @Test
    fun theCodeTypedByHandBooksTheVehicle() {
        val (screen, typing) = typing()
        typing.binding.manualCodeInput.setText("4711")
        typing.binding.confirmButton.performClick()

        rider.waitUntil(30_000) { bookedScooter() != null }
        assertEquals(scooter.id, bookedScooter())
        rider.waitUntil(30_000) { screen.isFinishing }
    }

    @Test
    fun aCodeNoFreeVehicleHasIsShownAsNotFound() {
        val (_, typing) = typing()
        typing.binding.manualCodeInput.setText("MV9999")
        typing.binding.confirmButton.performClick()

        rider.waitUntil(30_000) { StartApp.screenTexts(typing.requireView()).contains("No free vehicle has this code") }
        assertEquals(null, bookedScooter())
    }

    /** Confirming with the field still empty leaves the button ready for the code. */
    @Test
    fun confirmingAnEmptyCodeLeavesTheButtonReady() {
        val (_, typing) = typing()
        typing.binding.confirmButton.performClick()

        assertFalse(typing.binding.confirmButton.isLoading())
        assertEquals(null, bookedScooter())
    }

    /** The code is looked for among the free vehicles the screen loaded around the rider. */
    private fun catalogLoaded(typing: ManualCodeFragment) =
        (typing.presenter.javaClass.getDeclaredField("resultSubject").apply { isAccessible = true }
            .get(typing.presenter) as BoundsSubject<*>).hasValue()
}
