/*
 * Opens the SDK onboarding session with the given SessionConfig. On success it stores the returned
 * interview ID as the session ID in the shared result builder and completes. A missing ID or an
 * SDK error is reported to the step listener as a SETUP_SESSION failure. A user cancel reports the
 * step as started again.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import logging.logger
import i00.StepListener
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

class SetupSessionModule(
    private val sessionConfig: SessionConfig,
    resultBuilder: LanneVikCaptureResult.Builder,
    listener: StepListener
) : IncodeWelcomeModule(resultBuilder, listener) {
    override val step: VerificationStep
        get() = VerificationStep.SETUP_SESSION

    override fun start() {
        // When welcome is null the setup call is skipped, and no callback fires.
        welcome?.setupOnboardingSession(sessionConfig, object : OnboardingSessionListener {
            override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
                logger().debug { "INCODE onOnboardingSessionCreated() -> result: token $token, interviewId: $interviewId, region $region" }
                // Only interviewId decides success; token and region are only logged, even when
                // null.
                if (interviewId != null) {
                    resultBuilder.setSessionId(interviewId)
                    complete()
                } else {
                    listener.onStepFailed(step, FailedToCreateSessionException)
                }
            }

            override fun onError(exception: Throwable) {
                listener.onStepFailed(step, exception)
            }

            override fun onUserCancelled() {
                listener.onStepStarted(step)
            }
        })
    }

    /**
     * A single shared instance, so every missing-ID failure passes the same exception object.
     */
    object FailedToCreateSessionException : Exception("Failed to create Session")
}
