/*
 * Crops a bitmap to a circle centred on it, with a diameter equal to its shorter side, and ignores
 * the requested size. A circle is drawn first, and the bitmap is then drawn over it so that only
 * the circle's pixels remain.
 */
package transform2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import size.Size
import util.bitmapConfig
import kotlin.math.min

class CircleCropTransformation : Transformation {
    override val cacheKey = CircleCropTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // For a 300x200 input the diameter is 200, so the result is a 200x200 square.
        val diameter = min(input.width, input.height)
        val result = Bitmap.createBitmap(diameter, diameter, input.bitmapConfig())
        val radius = diameter / 2f

        val canvas = Canvas(result)
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps only the part of the bitmap that falls inside the circle drawn above.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The offsets centre the input on the circle: with radius 100 and a 300x200 input, left is
        // 100 - 150 = -50 and top is 0, so the extra width is split evenly on both sides.
        canvas.drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)

        return result
    }

    /**
     * Every instance is equal to every other and shares one hash, so they all act as the same
     * transformation.
     */
    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = CircleCropTransformation::class.java.hashCode()
}
