package compression

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/** Scales the photo down to at most [maxSide] pixels a side and writes it as a JPEG next to it. */
class ImageCompressorImpl(private val maxSide: Int = 1280, private val quality: Int = 80) : ImageCompressor {

    override fun compress(filePath: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, bounds)
        var sample = 1
        while ((maxOf(bounds.outWidth, bounds.outHeight) + sample - 1) / sample > maxSide) sample *= 2
        val bitmap = BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("Not an image: $filePath")
        val output = File(File(filePath).parentFile, "compressed_" + File(filePath).nameWithoutExtension + ".jpg")
        output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return output
    }
}
