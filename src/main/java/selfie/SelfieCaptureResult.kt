package selfie

import java.io.File

/**
 * Possible results when capturing a selfie with Zenratro
 */
sealed class SelfieCaptureResult {
    /**
     * Both files are temporary files written from the captured selfie and face bytes.
     */
    data class Success(val selfie: File, val face: File): SelfieCaptureResult()
    object CaptureError: SelfieCaptureResult()
    object CaptureRetry: SelfieCaptureResult()
}
