package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/** A tappable link in a text: runs func, in color, underlined or not. */
class ClickSpan(
    private val func: () -> Unit,
    private val underline: Boolean,
    @ColorInt private val color: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        func()
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
        paint.isUnderlineText = underline
    }
}
