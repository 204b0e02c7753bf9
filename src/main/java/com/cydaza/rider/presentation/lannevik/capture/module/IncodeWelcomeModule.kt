/*
 * Abstract CaptureStep layer that only forwards the result builder and step listener;
 * SetupSessionModule builds on it.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

import i00.StepListener
import app.selfie.result.LanneVikCaptureResult

abstract class IncodeWelcomeModule(
    resultBuilder: LanneVikCaptureResult.Builder,
    listener: StepListener
) : CaptureStep(resultBuilder, listener)
