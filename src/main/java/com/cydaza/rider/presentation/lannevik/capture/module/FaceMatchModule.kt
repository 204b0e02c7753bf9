/*
 * Runs the SDK face-match step on the current flow and records the outcome. It writes the face and
 * name match flags into the shared result builder, then calls complete. SDK errors go to the step
 * listener as failures of FACE_MATCH.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.listeners.FaceMatchListener
import com.telrofen.welcome_sdk.results.FaceMatchResult
import logging.logger
import i00.StepListener
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

class FaceMatchModule(
    resultBuilder: LanneVikCaptureResult.Builder,
    listener: StepListener
) : SdkStep(resultBuilder, listener) {

    override val step: VerificationStep
        get() = VerificationStep.FACE_MATCH

    override fun start() {
        super.start()

        val faceMatchListener = object : FaceMatchListener {
            override fun onFaceMatchCompleted(faceMatchResult: FaceMatchResult?) {
                logger().debug { "INCODE onFaceMatchCompleted() -> result: $faceMatchResult" }
                // A null result leaves both flags unset, but complete still runs, so the step
                // counts as finished.
                faceMatchResult?.let { result ->
                    resultBuilder.setFaceMatch(result.isFaceMatched)
                    resultBuilder.setNameMatch(result.isNameMatched)
                }
                complete()
            }

            override fun onError(exception: Throwable) {
                listener.onStepFailed(step, exception)
            }

            override fun onUserCancelled() {
                // A user cancel reports the step as started again, not as failed.
                listener.onStepStarted(step)
            }
        }

        // When welcome is null the call is skipped, and neither completion nor failure is
        // reported.
        welcome?.faceMatch(flowId, IdCategory.FIRST, faceMatchListener)
    }
}
