/*
 * Back-side ID scan: IdScanModule with ID_SCAN_BACK, which selects the SDK BACK scan step.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import android.content.Context
import i00.StepListener
import app.selfie.result.LanneVikCaptureResult
import app.selfie.result.VerificationStep

class IdBackScanModule(
    context: Context,
    resultBuilder: LanneVikCaptureResult.Builder,
    listener: StepListener
) : IdScanModule(context, resultBuilder, VerificationStep.ID_SCAN_BACK, listener)
