/*
 * Chains verification steps that share one result builder and listener. execute runs start unless
 * the step is already in stepsDone, and then passes straight on. complete records the step,
 * notifies the listener, and runs the next link, or delivers the built result when this link is
 * last.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import i00.StepLink
import i00.StepListener
import com.telrofen.welcome_sdk.IncodeWelcome
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

/** Represents one step of the capture process */
abstract class CaptureStep(
    protected val resultBuilder: LanneVikCaptureResult.Builder,
    protected val listener: StepListener,
) : StepLink {

    private var nextChain: StepLink? = null

    protected abstract val step: VerificationStep

    /**
     * Null when the SDK is not initialized or throws IllegalStateException, and the failure is
     * reported for this step first, so callers' safe calls do nothing further.
     */
    protected val welcome: IncodeWelcome?
        get() {
            return try {
                if (IncodeWelcome.isInitialized()) {
                    IncodeWelcome.getInstance()
                } else {
                    listener.onStepFailed(step, SdkNotInitializedException())
                    null
                }
            } catch (e: IllegalStateException) {
                listener.onStepFailed(step, e)
                null
            }
        }

    protected abstract fun start()

    val isSkipped: Boolean
        get() = step in resultBuilder.build().stepsDone

    override fun execute() {
        if (isSkipped) {
            nextChain?.execute()
            return
        }

        start()
    }

    /**
     * Returns its argument so links can be chained, as in a.linkNext(b).linkNext(c).
     */
    override fun linkNext(nextChain: StepLink): StepLink {
        this.nextChain = nextChain
        return nextChain
    }

    protected fun complete() {
        resultBuilder.addStep(step)
        listener.onStepFinished(step)

        nextChain?.execute() ?: listener.onResult(resultBuilder.build())
    }
}
