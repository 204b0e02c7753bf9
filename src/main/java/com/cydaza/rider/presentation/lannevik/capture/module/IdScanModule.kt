/*
 * Shared base for the ID scan steps. At construction the VerificationStep maps to an SDK scan
 * side. start runs an onboarding section, logs each scan status and completes only when the
 * section reports ready. buildFlowConfig supplies that section: a flow tagged with the step name
 * and holding a single ID scan module.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import android.content.Context
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import com.telrofen.welcome_sdk.results.IdScanResult
import logging.logger
import i00.StepListener
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

abstract class IdScanModule(
    context: Context,
    resultBuilder: LanneVikCaptureResult.Builder,
    private val flowStep: VerificationStep,
    listener: StepListener
) : OnboardingSectionStep(context, resultBuilder, listener) {

    final override val step: VerificationStep
        get() = flowStep

    /**
     * Only ID_SCAN_FRONT and ID_SCAN_BACK are accepted; any other step throws
     * IdStepInvalidException while the subclass is being constructed.
     */
    private val scanStep: IdScan.ScanStep = when (flowStep) {
        VerificationStep.ID_SCAN_FRONT -> IdScan.ScanStep.FRONT
        VerificationStep.ID_SCAN_BACK -> IdScan.ScanStep.BACK
        else -> throw IdStepInvalidException
    }

    override fun start() = startOnboarding(object : OnboardingSectionListener(flowStep, listener) {
        // Each override calls super before logging, so the base listener still receives the scan
        // result.
        override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {
            super.onIdFrontCompleted(frontIdScanResult)
            logger().debug { "INCODE onIdFrontCompleted() -> result: status ${frontIdScanResult.scanStatus}" }
        }

        override fun onIdBackCompleted(backIdScanResult: IdScanResult) {
            super.onIdBackCompleted(backIdScanResult)
            logger().debug { "INCODE onIdBackCompleted() -> result: status ${backIdScanResult.scanStatus}" }
        }

        // Completion waits for the whole section, not for the front or back callback.
        override fun onSectionReady() {
            complete()
        }
    })

    @Throws(ModuleConfigurationException::class)
    override fun buildFlowConfig(): FlowConfig {
        // The tag is the enum name, for example "ID_SCAN_BACK" for the back scan.
        val flowConfigBuilder = FlowConfig.Builder().setFlowTag(flowStep.name)

        val idScanBuilder = IdScan.Builder()
            .setIdType(IdScan.IdType.ID)
            .setScanStep(scanStep)
            .setShowIdTutorials(false)

        // The back scan turns on the front-shown-as-back check; FRONT keeps the builder's default.
        when (scanStep) {
            IdScan.ScanStep.BACK, IdScan.ScanStep.BOTH -> idScanBuilder.setEnableFrontShownAsBackCheck(true)
            else -> {}
        }

        return flowConfigBuilder
            .addID(idScanBuilder.build())
            .build()
    }

    object IdStepInvalidException : Exception("Invalid ID Step")
}
