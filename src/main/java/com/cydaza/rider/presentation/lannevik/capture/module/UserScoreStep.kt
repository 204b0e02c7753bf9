/*
 * Fetches the user score in ACCURATE mode, using the built result's session id as the flow id.
 * After the SdkStep start, the SDK is called only if its instance is available. A fetched score is
 * merged into the result builder before complete, so the delivered result includes it, and an
 * error becomes this step's failure.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import i00.StepListener
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.listeners.GetUserScoreListener
import com.telrofen.welcome_sdk.results.UserScoreResult
import logging.Logger
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

/** @see [IncodeWelcome.getUserScore] */
internal class UserScoreStep(resultBuilder: LanneVikCaptureResult.Builder, listener: StepListener) :
    SdkStep(resultBuilder, listener) {

    override val step: VerificationStep = VerificationStep.GET_USER_SCORE

    override fun start() {
        super.start()

        welcome?.getUserScore(
            IncodeWelcome.IDResultsFetchMode.ACCURATE,
            flowId,
            object : GetUserScoreListener {
                override fun onUserScoreFetched(result: UserScoreResult) {
                    Logger.of(this).log { "INCODE onUserScoreFetched() -> result: $result" }

                    // Must come before complete, which may build and deliver the result
                    // immediately.
                    resultBuilder.fromUserScoreResult(result)
                    complete()
                }

                override fun onError(error: Throwable) {
                    listener.onStepFailed(step, error)
                }

                override fun onUserCancelled() {
                    listener.onStepStarted(step)
                }
            },
        )
    }
}
