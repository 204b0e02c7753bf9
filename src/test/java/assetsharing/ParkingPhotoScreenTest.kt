/*
 * Books a shared car, starts it and stops it through the user component's cyveZoRepository, then
 * opens LormeRiaActivity and follows it to the MibeNixJalnoRiaActivity it starts. The test catches
 * that started intent and builds the screen from it. It taps the screen's button, answers the
 * camera request by writing a small JPEG into the cache file named by the request's output Uri,
 * and confirms the preview. The test passes when the screen finishes and the backend journey holds
 * exactly one photo.
 */
package assetsharing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.beldalin.MibeNixRatingFragment
import app.state.NotifyStateAction
import booking.BookRequest
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import ride.commands.RideCommand
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import testing.SignedInRider
import java.io.File
import java.time.Duration

/**
 * The parking photo screen the home's rating sheet opens at a shared car's rental end (as the region asks): the photo
 * taken reaches the stand-in's journey and the screen closes.
 * Native graphics: the preview decodes the photo with ImageDecoder, which the legacy mode leaves null.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ParkingPhotoScreenTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theHomeAsksForTheParkingPhotoAtTheRentalsEndAndSendsIt() {
        // The car goes into backend.assets before the booking below, which names it by its id.
        val car = AssetSharingHandlers.Asset(rider.backend.newId(), "car", "wible", 40.417, -3.703, 90).also { rider.backend.assets.add(it) }
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        // Each blockingAwait waits for its step before the next one runs, so the journey goes from
        // booked to started to stopped. currentAsState() is read after the booking, and its !!
        // requires that the booking left a current journey.
        journeys.bookAsset(BookRequest(car.id, null)).blockingAwait()
        val id = journeys.currentAsState()!!.id
        journeys.performAction(id, RideCommand.START).blockingAwait()
        journeys.performAction(id, RideCommand.STOP).blockingAwait()
        shadowOf(rider.app).grantPermissions(Manifest.permission.CAMERA)

        val home = rider.open(LormeRiaActivity::class.java)
        // The reconnection the home forces (LormeRiaPresenter.reconnect): nothing here reports the backend reachable.
        NotifyStateAction(journeys).execute()
        // The home's journey navigator shows the stopped rental's rating sheet by itself.
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is MibeNixRatingFragment } }
        // Started intents are drained from both the application's shadow and the home's shadow.
        // generateSequence stops at the first null. The list keeps what each poll drains, so an
        // intent taken on an early poll is still found later.
        val started = mutableListOf<Intent>()
        rider.waitUntil(30_000) {
            started += generateSequence { shadowOf(rider.app).nextStartedActivity ?: shadowOf(home).nextStartedActivity }
            started.any { it.component?.className == MibeNixJalnoRiaActivity::class.java.name }
        }
        // Robolectric does not launch a started intent by itself, so the screen is built from that
        // intent and set up here.
        val controller = Robolectric.buildActivity(MibeNixJalnoRiaActivity::class.java,
            started.first { it.component?.className == MibeNixJalnoRiaActivity::class.java.name }).setup()
        val screen = controller.get()
        val views = screen.window.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(views).contains("Take a photo of the parked car") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        views.findViewById<View>(R.id.button)!!.performClick()
        // The peek waits without consuming the request; nextStartedActivityForResult then takes
        // it, so it can be answered below.
        rider.waitUntil(30_000) { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(screen).nextStartedActivityForResult
        val taken = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file goes to cacheDir/photos under the output Uri's last path segment. It is a 40×30
        // ARGB_8888 bitmap compressed as JPEG at quality 90, in place of what a camera app would
        // save.
        File(File(screen.cacheDir, "photos"), taken.lastPathSegment!!).outputStream()
            .use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK comes with an empty Intent because the photo is already at the output Uri.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())

        // The preview turns VISIBLE only after the written file has been decoded, which needs the
        // NATIVE graphics mode set on the class.
        rider.waitUntil(30_000) { views.findViewById<View>(R.id.grPreviewPicture)!!.visibility == View.VISIBLE }
        views.findViewById<View>(R.id.confirmButton)!!.performClick()

        rider.waitUntil(30_000) { screen.isFinishing }
        assertEquals(1, rider.backend.assetJourneys.getValue(id).photos.size)
        // The controller was built by hand, outside rider.open, so its lifecycle is ended here.
        controller.pause().stop().destroy()
    }
}
