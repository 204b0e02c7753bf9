/*
 * Paints a filled circle with centred white text into a bitmap drawable. Callers set
 * backgroundColor and text, directly or through the with-methods that return this same view for
 * chaining, and then call toDrawable. size and textSize default to 32 and 18 and are passed
 * through dpToPxInt before drawing. getTextOrigin uses the same size-based center as toDrawable.
 */
package avatar3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import app.ui.dpToPxInt
import com.solvovo.passenger.android.R
import java.io.ByteArrayOutputStream

class AvatarPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : View(context, attrs) {

    companion object

    @ColorInt
    var backgroundColor: Int? = null


    var text: String? = null
    var size: Int = 32
    var textSize: Int = 18

    /**
     * Half the bitmap edge. For example, if dpToPxInt(32) gave 64, center would be 32f, which
     * serves as both the circle's centre and its radius.
     */
    private val center: Float
        get() = size.dpToPxInt() / 2f

    fun withBackgroundColor(@ColorInt color: Int): AvatarPlaceholderView {
        backgroundColor = color
        return this
    }

    fun withText(string: String): AvatarPlaceholderView {
        this.text = string
        return this
    }

    fun withTextSize(size: Int): AvatarPlaceholderView {
        textSize = size
        return this
    }

    fun toDrawable(): Drawable {
        // Throws IllegalStateException with this message while backgroundColor or text is still
        // null.
        val backgroundColor = checkNotNull(backgroundColor) {"Background color not initialized"}
        val text = checkNotNull(text) { "Text not initialized"}

        val dimension = size.dpToPxInt()

        val image = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
        val lCanvas = Canvas(image)
        val backgroundPaint = Paint().apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }
        // The radius equals center, so the circle touches all four edges and the ARGB_8888 corners
        // stay transparent.
        lCanvas.drawCircle(center, center, center, backgroundPaint)

        val textPaint = Paint().apply {
            color = Color.WHITE
            this.textSize = this@AvatarPlaceholderView.textSize.dpToPxInt().toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.cydaza_circular_light)
            textAlign = Paint.Align.CENTER
        }
        val textOrigin = getTextOrigin(text, textPaint)
        lCanvas.drawText(text, textOrigin.x, textOrigin.y, textPaint)

        val outputStream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

        return BitmapDrawable(resources, image)
    }

    /**
     * drawText takes a baseline, so y adds half the measured text height to bring the text's
     * bounds near the vertical middle. x is the centre because the paint uses Align.CENTER.
     */
    fun getTextOrigin(text: String, paint: Paint): PointF {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val x = center
        val y = center + bounds.height() * 0.5f
        return PointF(x, y)
    }
}
