package com.cydaza.rider.presentation.lannevik.capture.module

import android.content.Context
import i00.StepListener
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

/**
 * @see [IdScanModule]
 */
internal class IdScanFrontStep(context: Context, resultBuilder: LanneVikCaptureResult.Builder, listener: StepListener) : IdScanModule(context, resultBuilder, VerificationStep.ID_SCAN_FRONT, listener)
