/*
 * Asks the SDK to finish onboarding for the FINISH step, after running the shared SdkStep start.
 * When the SDK reports the finish, the step completes and the chain moves on. An SDK error is
 * reported as this step's failure, and the chain stops there.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import android.content.Context
import i00.StepListener
import com.telrofen.welcome_sdk.listeners.FinishOnboardingListener
import logging.Logger
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

/** @see [IncodeWelcome.finishOnboarding] */
internal class FinishOnboardingStep(
    private val context: Context,
    resultBuilder: LanneVikCaptureResult.Builder,
    listener: StepListener,
) : SdkStep(resultBuilder, listener) {

    override val step: VerificationStep = VerificationStep.FINISH

    override fun start() {
        super.start()

        welcome?.finishOnboarding(
            context,
            object : FinishOnboardingListener {
                override fun onOnboardingFinished() {
                    Logger.of(this).log { "INCODE onOnboardingFinished()" }

                    // This is the only path in this listener that records FINISH and hands over to
                    // the next link or the final result.
                    complete()
                }

                override fun onError(error: Throwable) = listener.onStepFailed(step, error)

                override fun onUserCancelled() = listener.onStepStarted(step)
            },
        )
    }
}
