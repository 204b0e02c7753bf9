/*
 * Callbacks for a verification run: each step's start, finish or failure, its results, and
 * completion.
 */
package i00

import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

interface StepListener {
    fun onStepStarted(step: VerificationStep)
    fun onStepFinished(step: VerificationStep)
    fun onResult(result: LanneVikCaptureResult)
    fun onCompleted()
    fun onStepFailed(step: VerificationStep, throwable: Throwable)
}
