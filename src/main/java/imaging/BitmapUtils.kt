/*
 * Turns NV21 camera frames into bitmaps, then resizes and rotates them. yuvToBitmap goes through
 * an in-memory JPEG at quality 100. scaleAndRotate scales to the given size first and then
 * rotates, so a 90-degree rotation swaps the final width and height.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import camera2.CameraSize
import java.io.ByteArrayOutputStream

object BitmapUtils {
    @JvmStatic
    fun yuvToBitmap(bytes: ByteArray, width: Int, height: Int): Bitmap? {
        val yuvImage = YuvImage(bytes, ImageFormat.NV21, width, height, null)
        val os = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, os)
        val jpegByteArray = os.toByteArray()
        // decodeByteArray returns null when the bytes can't be decoded, hence the nullable result.
        return BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size)
    }

    @JvmStatic
    fun scaleAndRotate(desiredResolution: CameraSize, rotation: Float, bitmap: Bitmap): Bitmap? {
        // Filtering is off, so each output pixel takes the nearest source pixel.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            desiredResolution.width,
            desiredResolution.height,
            false
        )
        return rotate(scaledBitmap, rotation)
    }

    @JvmStatic
    fun rotate(bitmap: Bitmap, rotation: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(rotation)
        // Rotating a 640x480 bitmap by 90 gives a 480x640 result; filter true smooths the
        // resampled pixels.
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }
}
