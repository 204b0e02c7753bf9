/*
 * Runs the selfie capture as an SDK onboarding section. buildFlowConfig supplies a flow tagged
 * FACE_SCAN, with a single selfie module that has the lenses check on and tutorials hidden. start
 * passes a listener that only logs the selfie result. It completes the step when the section is
 * ready, so nothing from the selfie is written into the result builder.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import android.content.Context
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import com.telrofen.welcome_sdk.results.SelfieScanResult
import logging.logger
import i00.StepListener
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

class SelfieScanModule(
    context: Context,
    resultBuilder: LanneVikCaptureResult.Builder,
    listener: StepListener
) : OnboardingSectionStep(context, resultBuilder, listener) {

    override val step: VerificationStep
        get() = VerificationStep.FACE_SCAN

    override fun start() {
        startOnboarding(object : OnboardingSectionListener(step, listener) {
            override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {
                // Logging only; the result is not copied into resultBuilder.
                logger().debug { "INCODE onSelfieScanCompleted() -> result: $selfieScanResult" }
            }

            override fun onSectionReady() {
                complete()
            }
        })
    }

    @Throws(ModuleConfigurationException::class)
    override fun buildFlowConfig(): FlowConfig {
        // Tag is the step name, "FACE_SCAN".
        val flowConfigBuilder = FlowConfig.Builder().setFlowTag(step.name)

        val selfieScan = SelfieScan.Builder()
            .setLensesCheckEnabled(true)
            .setShowTutorials(false)
            .build()

        return flowConfigBuilder
            .addSelfieScan(selfieScan)
            .build()
    }
}
