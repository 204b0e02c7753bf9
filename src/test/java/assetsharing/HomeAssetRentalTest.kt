package assetsharing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.beldalin.MibeNixRatingFragment
import app.journey.termination.ReportProblemMibeNixFragment
import app.mivevel.MibeNixStopConfirmationFragment
import asset.journey.paused.MibeNixPausedFragment
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.web.WebActivity
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.checkoutFromTheHomeMap
import journeytest.locatedAt
import journeytest.tap
import mibenix.booked.MibeNixBookedFragment
import mibenix.checkout.MibeNixCheckoutFragment
import mibenix.running.MibeNixRunningFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StandInRiderApplication
import start.StartApp
import stubserver.AssetSharingHandlers
import stubserver.HomeServicesHandlers
import testing.SignedInRider
import java.io.File
import java.time.Duration
import kotlin.reflect.KClass

/**
 * A shared car's rental as the rider runs it on the home's own sheets, each shown by the home's journey navigator as the
 * rental's state changes: the car tapped on the map, booked, started, paused and resumed, ended from the riding sheet, its parking photo taken,
 * the ride rated badly and a problem reported. Native graphics: the photo's preview decodes it with ImageDecoder.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeAssetRentalTest {

    private val rider = SignedInRider()
    private val areas = rider.backend.serviceAreas
    private val madrid = areas.first { it.name == "Madrid" }
    private val car = AssetSharingHandlers.Asset(rider.backend.newId(), "car", "wible", 40.4171, -3.7031, 90, "WB1234")

    @After
    fun close() {
        rider.close()
        areas[areas.indexOfFirst { it.name == "Madrid" }] = madrid
        rider.backend.assets.remove(car)
        rider.backend.assetJourneys.values.removeIf { it.userId == rider.user.id }
    }

    private fun LormeRiaActivity.sheet(sheet: KClass<out Fragment>): View {
        try { rider.waitUntil(60_000) { supportFragmentManager.fragments.any { sheet.isInstance(it) && it.isResumed } } }
        catch (e: IllegalStateException) { throw AssertionError("no ${sheet.simpleName}: ${supportFragmentManager.fragments.map { "${it.javaClass.simpleName}/${it.isResumed}/${it.isHidden}" }} as=${rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository().currentAsState()?.stateName}") }
        // The sheet's buttons take taps once its first frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return supportFragmentManager.fragments.last { sheet.isInstance(it) && it.isResumed }.requireView()
    }

    private fun journey() = rider.backend.assetJourneys.values.single { it.userId == rider.user.id }

    /** The paused sheet takes its taps once it has the journey, which it shows under its title first. */
    private fun pausedSheet(home: LormeRiaActivity): View =
        home.sheet(MibeNixPausedFragment::class).also { paused -> rider.waitUntil(30_000) { paused.findViewById<TextView>(R.id.timeTitle)!!.text.isNotEmpty() } }

    @Test
    fun theRiderRentsACarFromTheHomeSheetsAndReportsAProblemAfterABadRating() {
        // The rider's city offers shared cars too, the car stands where the rider is, the rider's documents are verified.
        areas[areas.indexOf(madrid)] = madrid.copy(services = madrid.services + HomeServicesHandlers.Service("carsharing", "Cars", "Find a car"))
        rider.backend.assets.add(car)
        rider.backend.onboardings.remove("asset_sharing")
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated", "driving_license" to "validated", "selfie" to "validated")
        rider.locatedAt(40.417, -3.703, 10f, Manifest.permission.CAMERA)

        // Find: the idle home shows its predictions sheet; "Cars" loads the free cars, and the rider taps the car on the map.
        val home = rider.checkoutFromTheHomeMap(car, "Cars")

        // Book: the checkout sheet shows the car and its Book button books it on the stand-in.
        home.sheet(MibeNixCheckoutFragment::class)
        assertTrue("WB1234" in home.awaitText("WB1234", 30_000))
        home.awaitText("Book", 30_000)
        home.tap("Book")
        rider.waitUntil(60_000) { rider.backend.assetJourneys.values.any { it.userId == rider.user.id } }
        assertEquals(car.id, journey().asset.id)

        // Start: the booked sheet's "Start ride", once the rider stands by the car.
        val booked = home.sheet(MibeNixBookedFragment::class)
        rider.waitUntil(60_000) { booked.findViewById<View>(R.id.startButton)!!.isEnabled }
        booked.findViewById<View>(R.id.startButton)!!.performClick()
        rider.waitUntil(60_000) { journey().state == "started" }

        // Riding: the riding sheet counts the ride; "Pause" asks first, and its confirmation pauses the car.
        val riding = home.sheet(MibeNixRunningFragment::class)
        assertTrue("Riding for" in home.awaitText("Riding for"))
        riding.findViewById<View>(R.id.pauseButton)!!.performClick()
        rider.waitUntil(30_000) { dialogTexts(home).contains("Pause the ride?") }
        tapInDialogs(home, "Pause")
        rider.waitUntil(60_000) { journey().state == "paused" }

        // Paused: the paused sheet resumes the ride, and the riding sheet comes back.
        pausedSheet(home).findViewById<View>(R.id.resumeButton)!!.performClick()
        rider.waitUntil(60_000) { journey().state == "started" }

        // End: the riding sheet's "Finish ride" opens the stop confirmation, whose finish ends the ride. The sheet
        // shown again acts once its presenter has the journey.
        rider.waitUntil(60_000) { home.supportFragmentManager.fragments.any { it is MibeNixRunningFragment && it.isResumed && it.presenter.getCurrentJourneyUi() != null } }
        home.sheet(MibeNixRunningFragment::class).findViewById<View>(R.id.finishButton)!!.performClick()
        home.sheet(MibeNixStopConfirmationFragment::class).findViewById<View>(R.id.finishButton)!!.performClick()
        rider.waitUntil(60_000) { journey().state == "stopped" }

        // Parking photo: the rating sheet opens the photo screen; the photo taken is sent and the screen closes.
        val rating = home.sheet(MibeNixRatingFragment::class)
        val started = mutableListOf<Intent>()
        rider.waitUntil(30_000) {
            started += generateSequence { shadowOf(rider.app).nextStartedActivity ?: shadowOf(home).nextStartedActivity }
            started.any { it.component?.className == MibeNixJalnoRiaActivity::class.java.name }
        }
        val camera = Robolectric.buildActivity(MibeNixJalnoRiaActivity::class.java,
            started.first { it.component?.className == MibeNixJalnoRiaActivity::class.java.name }).setup()
        takePhoto(camera.get())
        rider.waitUntil(30_000) { camera.get().isFinishing }
        assertEquals(1, journey().photos.size)
        camera.pause().stop().destroy()

        // Rate: a bad face (which takes the "Add a comment" button away) and its submit send the rating; the sheet
        // that follows offers to report a problem.
        rating.findViewById<View>(R.id.ratingBadStandBy)!!.performClick()
        rider.waitUntil(30_000) { rating.findViewById<View>(R.id.submitButton)!!.isShown }
        assertTrue(!rating.findViewById<View>(R.id.leaveAComment)!!.isShown)
        rating.findViewById<View>(R.id.submitButton)!!.performClick()
        rider.waitUntil(30_000) { rider.backend.assetRatings[journey().id] != null }
        assertEquals("bad", rider.backend.assetRatings.getValue(journey().id).score)

        // Report a problem: "Report an issue" opens the report page's web screen.
        home.sheet(ReportProblemMibeNixFragment::class)
        home.awaitText("Report an issue", 30_000)
        home.tap("Report an issue")
        val opened = mutableListOf<Intent>()
        rider.waitUntil(30_000) {
            opened += generateSequence { shadowOf(rider.app).nextStartedActivity ?: shadowOf(home).nextStartedActivity }
            opened.any { it.component?.className == WebActivity::class.java.name }
        }
        // The sliders settle (the rating sheet leaves) before the home closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun dialogTexts(home: LormeRiaActivity): List<String> =
        home.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }.flatMap(StartApp::screenTexts)

    private fun tapInDialogs(home: LormeRiaActivity, text: String) =
        home.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .first { d -> d.dialog?.window?.decorView?.let { StartApp.screenTexts(it).contains(text) } == true }
            .requireDialog().window!!.decorView.tap(text)

    /** As ParkingPhotoScreenTest: the screen's button asks the camera, whose result is a photo; then confirmed. */
    private fun takePhoto(screen: MibeNixJalnoRiaActivity) {
        val views = screen.window.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(views).contains("Take a photo of the parked car") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        views.findViewById<View>(R.id.button)!!.performClick()
        rider.waitUntil(30_000) { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(screen).nextStartedActivityForResult
        val taken = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(File(screen.cacheDir, "photos"), taken.lastPathSegment!!).outputStream()
            .use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        rider.waitUntil(30_000) { views.findViewById<View>(R.id.grPreviewPicture)!!.visibility == View.VISIBLE }
        views.findViewById<View>(R.id.confirmButton)!!.performClick()
    }
}
