/*
 * A FrameLayout that shows a back-facing camera preview in a SurfaceView and feeds its frames into
 * a barcode detector, passing each batch of detections to a listener the caller supplies. The
 * camera starts only when startScanning has built a CameraSource and the surface exists.
 * startCamera is tried from startScanning, surfaceCreated and onLayout, so whichever of these
 * happens last starts it. Layout sizes the children to cover the view while keeping the preview's
 * aspect ratio, swapping width and height in portrait. When the surface is destroyed the camera
 * source is stopped and released, while the detector is released only through releaseDetector.
 */
package com.cydaza.movo.presentation.qrscan

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.IOException
import logging.Logger
import scanner.isRunning

@Suppress("DEPRECATION")
class QRScannerCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var surfaceView: SurfaceView
    /**
     * The same detector serves every camera source that startScanning builds; only its processor
     * is swapped.
     */
    private val barcodeDetector = BarcodeDetector
        .Builder(context)
        .setBarcodeFormats(256)
        .build()
    var cameraSource: CameraSource? = null
    /**
     * Set once startScanning has built a source and cleared by stopCamera; together with
     * surfaceAvailable it gates startCamera.
     */
    private var cameraSourceReady = false
    private var detectorListener: ((Detector.Detections<Barcode>) -> Unit)? = null

    private var cameraStateListener: ((Boolean) -> Unit)? = null

    /**
     * Follows the SurfaceView lifecycle through SurfaceCallback, so the camera is never started on
     * a surface that does not exist.
     */
    private var surfaceAvailable = false

    init {
        surfaceView = SurfaceView(context)
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
        val lp = surfaceView.layoutParams as LayoutParams
        lp.gravity = Gravity.CENTER
    }

    /**
     * Any orientation other than landscape, including an undefined one, counts as portrait.
     */
    private val isPortrait get() = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    fun setCameraStateListener(listener: (Boolean) -> Unit) {
        cameraStateListener = listener
    }

    fun setDetectorListener(detections: (Detector.Detections<Barcode>) -> Unit) {
        detectorListener = detections
        barcodeDetector.setProcessor(DetectionProcessor(detections))
    }

    /**
     * Replaces both the detection processor and any existing camera source; if the surface is not
     * ready yet, the start waits for surfaceCreated or onLayout.
     */
    fun startScanning(detectorListener: ((Detector.Detections<Barcode>) -> Unit)?) {
        barcodeDetector.setProcessor(DetectionProcessor(detectorListener))
        this.detectorListener = detectorListener
        if (cameraSource != null) stopCamera()
        cameraSource = CameraSource.Builder(context, barcodeDetector)
            .setAutoFocusEnabled(true)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setRequestedPreviewSize(CAMERA_WIDTH, CAMERA_HEIGHT)
            .build()
        if (cameraSource != null) {
            cameraSourceReady = true
            startCamera()
        }
    }

    /**
     * Does nothing until both flags are true; an IOException from start reaches the caller, which
     * onLayout and surfaceCreated catch.
     */
    private fun startCamera() {
        if (cameraSourceReady && surfaceAvailable) {
            cameraSource?.start(surfaceView.holder)
            // Reports the running state read right after start.
            cameraStateListener?.invoke(cameraSource?.isRunning ?: false)
        }
    }

    fun stopCamera() {
        cameraSource?.stop()
        cameraSourceReady = false
    }

    fun releaseDetector() {
        barcodeDetector.release()
    }

    companion object {
        private const val CAMERA_WIDTH = 640
        private const val CAMERA_HEIGHT = 480
        private const val FALLBACK_PREVIEW_WIDTH = 320
        private const val FALLBACK_PREVIEW_HEIGHT = 240
    }

    /**
     * Forwards each detection batch to the listener, or drops it when the listener is null; it has
     * nothing to free on release.
     */
    private class DetectionProcessor(
        val listener: ((Detector.Detections<Barcode>) -> Unit)?
    ) : Detector.Processor<Barcode> {
        override fun receiveDetections(data: Detector.Detections<Barcode>) {
            listener?.invoke(data)
        }

        override fun release() {}
    }

    /**
     * Example: a 640x480 preview in portrait becomes 480x640; for a 1080x1920 view, widthRatio is
     * 2.25 and proposedHeight is 1440, which is under 1920, so heightRatio is 3 and children get
     * 1440x1920, overflowing sideways from the top-left corner.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val previewSize = cameraSource?.previewSize
        // Until a source reports a preview size, the 320x240 fallback supplies the aspect ratio.
        var width = previewSize?.width ?: FALLBACK_PREVIEW_WIDTH
        var height = previewSize?.height ?: FALLBACK_PREVIEW_HEIGHT

        if (isPortrait) {
            val tmp = width;
            width = height;
            height = tmp;
        }

        val realWidth = r - l
        val realHeight = b - t

        // Children fill the view while keeping the preview's aspect ratio
        val widthRatio = realWidth.toFloat() / width
        val proposedHeight = (widthRatio * height).toInt()

        val finalWidth: Int
        val finalHeight: Int

        // Scaling to the full width would leave vertical space, so the code scales to the full
        // height instead and lets the width exceed the view.
        if (proposedHeight < realHeight) {
            val heightRatio = realHeight.toFloat() / height
            finalWidth = (heightRatio * width).toInt()
            finalHeight = realHeight
        } else {
            finalWidth = realWidth
            finalHeight = proposedHeight
        }

        for (i in 0 until childCount) {
            getChildAt(i).layout(0, 0, finalWidth, finalHeight)
        }
        // Layout is one more point where the surface and the source may both have become ready.
        try {
            startCamera()
        } catch (e: IOException) {
            Logger.of(this).d { "Could not start camera source." }
            cameraStateListener?.invoke(false)
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            surfaceAvailable = true
            try {
                startCamera()
            } catch (e: IOException) {
                Logger.of(this@QRScannerCustomView).d { "Could not start camera source." }
                cameraStateListener?.invoke(false)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        /**
         * The source is released and cleared here, so startScanning must run again to scan once
         * the surface comes back.
         */
        override fun surfaceDestroyed(surface: SurfaceHolder) {
            surfaceAvailable = false
            cameraSource?.stop()
            cameraSource?.release()
            cameraSource = null
        }
    }
}
