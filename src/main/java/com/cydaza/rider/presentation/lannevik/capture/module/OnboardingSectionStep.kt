/*
 * Base for steps that run as an SDK onboarding section: a subclass supplies the FlowConfig and a
 * listener that implements onSectionReady. startOnboarding passes both to the SDK. A
 * ModuleConfigurationException thrown synchronously is routed to that same listener's onError, so
 * configuration errors and runtime errors both end as a failure of the step.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import android.content.Context
import i00.StepListener
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import logging.Logger
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

/** @see [IncodeWelcome.startOnboardingSection] */
abstract class OnboardingSectionStep(
    private val context: Context,
    resultBuilder: LanneVikCaptureResult.Builder,
    listener: StepListener,
) :
    CaptureStep(resultBuilder, listener) {

    /**
     * Turns the SDK's section-completed callback into onSectionReady after logging the flow tag,
     * and turns errors into failures of the given step.
     */
    abstract class OnboardingSectionListener(private val step: VerificationStep, private val listener: StepListener) : IncodeWelcome.OnboardingListener() {
        override fun onOnboardingSectionCompleted(flowTag: String) {
            super.onOnboardingSectionCompleted(flowTag)
            Logger.of(this).log { "INCODE onOnboardingSectionCompleted() -> $flowTag" }

            onSectionReady()
        }

        abstract fun onSectionReady()

        override fun onError(error: Throwable) = listener.onStepFailed(step, error)

        override fun onUserCancelled() = listener.onStepStarted(step)
    }

    protected abstract fun buildFlowConfig(): FlowConfig

    protected fun startOnboarding(listener: OnboardingSectionListener) {
        try {
            welcome?.startOnboardingSection(context, buildFlowConfig(), listener)
        } catch (error: ModuleConfigurationException) {
            listener.onError(error)
        }
    }
}
