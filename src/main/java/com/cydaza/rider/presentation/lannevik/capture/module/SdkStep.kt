package com.cydaza.rider.presentation.lannevik.capture.module

import i00.StepListener
import app.selfie.result.LanneVikCaptureResult

/**
 * Represents the capture steps that call the [IncodeWelcome] object directly instead of starting
 * an onboarding section.
 */
abstract class SdkStep(resultBuilder: LanneVikCaptureResult.Builder, listener: StepListener) : CaptureStep(resultBuilder, listener) {

    /**
     * Subclasses call this before their SDK call, so the listener is notified first.
     */
    override fun start() {
        listener.onCompleted()
    }

    /**
     * The SDK session id comes from the result built so far.
     */
    protected val flowId: String
        get() = resultBuilder.build().sessionId
}
