package app.scanner

import com.google.android.gms.vision.CameraSource
import scanner.isRunning

/** Whether the camera feeds the scanner now. */
fun CameraSource.isCameraEnabled(): Boolean = isRunning

/** Stops the camera; a stopped source starts again through the scanner view's startScanning. */
fun CameraSource.setCameraEnabled(enabled: Boolean) {
    if (!enabled) stop()
}
