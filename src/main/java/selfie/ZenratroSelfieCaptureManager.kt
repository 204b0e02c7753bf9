package selfie

import androidx.appcompat.app.AppCompatActivity
import app.ui.TempFiles
import io.reactivex.Observable
import reactive.RepositoryFactory
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import logging.Logger
import scheduling.allNotNull

/**
 * Wraps Zenratro Photo Selfie Capture library to make it easier to integrate with our implementation.
 * @param activity The parent activity.
 */
class ZenratroSelfieCaptureManager(activity: AppCompatActivity): VDPhotoSelfieCapture.IVDPhotoSelfieCapture {

    private val resultRelay = RepositoryFactory.createLogSink<SelfieCaptureResult>()

    private val activityRef = WeakReference(activity)

    private val activity: AppCompatActivity?
        get() = activityRef.get()

    private var started = false

    /**
     * Starts the module to capture a selfie image.
     * @param configuration Configuration for the Zenratro library.
     * @return An observable which notifies the result of the capture.
     */
    fun start(configuration: ZenratroConfiguration): Observable<SelfieCaptureResult> {
        Logger.of(this).log { "VDPhotoSelfieCapture Initializing" }

        // Make sure the library is only initialized once in the process and ignore it when it's already initialized.
        if (!VDPhotoSelfieCapture.isStarted() && !started) {
            started = true
            // Requires the activity to still be reachable; a collected activity makes `!!` throw
            // here.
            VDPhotoSelfieCapture.start(this, activity?.applicationContext!!, configuration.params())
        }

        return resultRelay.asObservable()
    }

    override fun VDPhotoSelfieAndFaceCaptured(selfie: ByteArray?, face: ByteArray?) {
        Logger.of(this).log { "VDPhotoSelfieAndFaceCaptured selfie $selfie / face $face" }
        handleCapturedImages(selfie, face)
    }

    override fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(selfie: ByteArray?, face: ByteArray?) {
        Logger.of(this).log { "VDPhotoSelfieAndFaceCapturedWithLiveDetection selfie $selfie / face $face" }
        handleCapturedImages(selfie, face)
    }

    override fun VDPhotoSelfieAndFaceCaptured(selfie: ByteArrayInputStream?, face: ByteArrayInputStream?) {
        // Not handled.
    }

    override fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(selfie: ByteArrayInputStream?, face: ByteArrayInputStream?) {
        // Not handled.
    }

    override fun VDPhotoSelfieAndChallengeVideoCaptured(selfieVideo: ByteArrayInputStream?, data: String?) {
        // Not handled.
    }

    override fun VDPhotoSelfieAndChallengeVideoCaptured(selfieVideo: ByteArray?, data: String?) {
        // Not handled.
    }

    override fun VDPhotoSelfieChallengeFinishedWithError() {
        // Not handled.
    }

    /**
     * Only an unfinished capture publishes a result. Success and errors arrive through the
     * byte-array capture callbacks.
     */
    override fun VDPhotoSelfieFinished(finished: Boolean) {
        Logger.of(this).log { "VDPhotoSelfieFinished $finished" }

        if (!finished) {
            publishResult(SelfieCaptureResult.CaptureRetry)
        }
    }

    /**
     * Files are written only when allNotNull reports both images present. A single missing image
     * publishes CaptureError, and nothing is written.
     */
    private fun handleCapturedImages(selfie: ByteArray?, face: ByteArray?) {
        if (allNotNull(selfie, face) != null) {
            val selfieFile = TempFiles.write(selfie!!)
            val faceFile = TempFiles.write(face!!)
            publishResult(SelfieCaptureResult.Success(selfieFile, faceFile))
        } else {
            publishResult(SelfieCaptureResult.CaptureError)
        }
    }

    private fun publishResult(result: SelfieCaptureResult) {
        resultRelay.accept(result)
    }
}
