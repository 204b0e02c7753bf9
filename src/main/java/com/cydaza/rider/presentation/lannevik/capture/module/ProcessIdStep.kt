/*
 * Runs a PROCESS_ID onboarding section and copies the ID's OCR data into the shared result
 * builder. Completion is tied to the section-completed callback, not to onIdProcessed, so the
 * chain only moves on once the SDK closes the section.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import android.content.Context
import i00.StepListener
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.results.IdProcessResult
import logging.Logger
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

/**
 * @see [IncodeWelcome.startOnboardingSection]
 */
internal class ProcessIdStep(context: Context, resultBuilder: LanneVikCaptureResult.Builder, listener: StepListener) :
    OnboardingSectionStep(context, resultBuilder, listener) {

    override val step: VerificationStep = VerificationStep.PROCESS_ID

    /**
     * The flow tag is the enum name, PROCESS_ID, which the section-completed callback logs back.
     */
    override fun buildFlowConfig(): FlowConfig {
        return FlowConfig.Builder()
            .setFlowTag(step.name)
            .addProcessId(ProcessId.Builder().build())
            .build()
    }

    override fun start() {
        startOnboarding(object : OnboardingSectionListener(step, listener) {

            override fun onIdProcessed(idProcessResult: IdProcessResult) {
                super.onIdProcessed(idProcessResult)
                Logger.of(this).log { "INCODE onIdProcessed() -> result: $idProcessResult" }

                // With no OCR data nothing is copied, and the step still completes when the
                // section finishes.
                idProcessResult.ocrData?.let { ocrData ->
                    resultBuilder.setFullName(ocrData.fullName)
                    // An empty birth date is left unset. Any other value is parsed as a Long and
                    // passed on, so "0" gives 0L.
                    ocrData.birthDate.takeIf { it.isNotEmpty() }?.let { resultBuilder.setBirthdateMillis(it.toLong()) }
                    resultBuilder.setGender(ocrData.gender)
                    resultBuilder.setOcrData(ocrData.extendedOcrJsonData)
                }
            }

            // Runs after the section is reported complete, adding PROCESS_ID to the builder and
            // advancing the chain.
            override fun onSectionReady() {
                complete()
            }
        })
    }
}
