package selfiecapture

import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.StepOutcome
import io.reactivex.Observable

/**
 * Runs the selfie capture steps for a user and reports each outcome.
 */
interface LanneVikCaptureManager {
    fun statusUpdates(): Observable<StepOutcome>

    /** Starts a new capture session for [userId]. */
    fun start(userId: String)

    /** Continues a capture for [userId] from the steps already in [resultBuilder]. */
    fun restore(userId: String, resultBuilder: LanneVikCaptureResult.Builder)

    fun resume()
}
