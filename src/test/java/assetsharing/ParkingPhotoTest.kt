/*
 * Tests MibeNixJalnoRiaViewModel directly. It is built from DefaultPermissionRequester, a
 * SyriRaRepository over PictureUploadRepository, ImageCompressorImpl, the StandIn's
 * MibeNixJalnoRiaApiDefinition service, and RecordingAnalytics. The success case grants the camera
 * permission, expects OpenCamera, then sends a JPEG for a stopped journey and expects Finish, one
 * stored photo and two analytics events. A journey id the backend lacks gives ShowError with
 * loading off. A last test checks ImageCompressorImpl alone on a 2000×1500 image.
 */
package assetsharing

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import app.jalnoria.PictureUploadRepository
import app.syrira.SyriRaRepository
import com.cydaza.mibenix.data.jalnoria.MibeNixJalnoRiaApiDefinition
import com.cydaza.rider.permission.DefaultPermissionRequester
import compression.ImageCompressorImpl
import journeytest.StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mibenix.jalnoria.MibeNixJalnoRiaViewModel
import mibenix.jalnoria.state.MibeNixJalnoRiaEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.AssetSharingHandlers
import testing.RecordingAnalytics
import testing.TrampolineSchedulers
import java.io.File

/** The parking photo at the end of an asset-sharing ride, sent to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParkingPhotoTest {

    private val standIn = StandIn()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val analytics = RecordingAnalytics()
    /**
     * The tests assert right after sendJalnoRia returns, so the upload through
     * TrampolineSchedulers has to finish within that call.
     */
    private val viewModel = MibeNixJalnoRiaViewModel(
        DefaultPermissionRequester(context),
        SyriRaRepository(PictureUploadRepository(ImageCompressorImpl(), standIn.service(MibeNixJalnoRiaApiDefinition::class)), TrampolineSchedulers),
        analytics,
    )

    /** A ride of this test's rider that has just stopped, as the backend holds it. */
    private fun stoppedRide(): String {
        val asset = AssetSharingHandlers.Asset(standIn.backend.newId(), "moped", "cooltra", 40.41, -3.70, 50).also { standIn.backend.assets.add(it) }
        // The journey belongs to standIn.user and is in state "stopped", the kind of finished ride
        // the photo is sent for.
        val journey = AssetSharingHandlers.Journey(standIn.backend.newId(), standIn.user.id, asset, "stopped")
        standIn.backend.assetJourneys[journey.id] = journey
        return journey.id
    }

    /**
     * Each call names its file by a fresh backend id, so two photos never share a path.
     */
    private fun photo() = File(context.cacheDir, "parked-${standIn.backend.newId()}.jpg").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun takeAndSendTheParkingPhoto() {
        val id = stoppedRide()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        viewModel.onPermissionRequest(id, "moped-1", "moped", "cooltra")
        // events.first() takes a single event per call, so the OpenCamera event here and the
        // Finish event below are read one after the other.
        assertEquals(MibeNixJalnoRiaEvent.OpenCamera, runBlocking { viewModel.events.first() })

        viewModel.sendJalnoRia(id, "moped-1", "moped", photo().path, "cooltra")

        assertEquals(MibeNixJalnoRiaEvent.Finish, runBlocking { viewModel.events.first() })
        assertEquals(1, standIn.backend.assetJourneys.getValue(id).photos.size)
        // Exactly two events are expected, the tap event before the sent event.
        assertEquals(listOf("app-as_journey_finished_take_photo_tap", "app-as_journey_finished_take_photo_sent"), analytics.events.map { it.name })
    }

    @Test
    fun aFailedUploadShowsTheErrorAndStopsLoading() {
        // The backend knows no such journey of the rider and refuses the photo.
        viewModel.sendJalnoRia("no-such-journey", "moped-1", "moped", photo().path, "cooltra")
        assertEquals(false, viewModel.state.isLoading)
        // Only the class is compared, so whatever ShowError carries goes unchecked.
        assertEquals(MibeNixJalnoRiaEvent.ShowError::class, runBlocking { viewModel.events.first() }::class)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLargePhotoIsScaledDownToTheLongestSideAllowed() {
        val large = File(context.cacheDir, "large.jpg").apply {
            outputStream().use { Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // inJustDecodeBounds reads only the compressed file's dimensions. The longest side must
        // fall in 1..1280, so the 2000-pixel side has to shrink.
        BitmapFactory.decodeFile(ImageCompressorImpl().compress(large.path).path, bounds)

        assertTrue("${bounds.outWidth}x${bounds.outHeight}", maxOf(bounds.outWidth, bounds.outHeight) in 1..1280)
    }
}
