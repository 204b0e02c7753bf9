package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows its fitted text in place of its text whenever the text is wider than the
 * view may be.
 */
class FittedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var fittedText: CharSequence? = null
        set(value) {
            field = value
            requestLayout()
        }

    private var fullText: CharSequence? = text
    private var fitting = false

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!fitting) fullText = text
        super.setText(text, type)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fitted = fittedText
        val full = fullText ?: ""
        if (fitted != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val available = MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingLeft - compoundPaddingRight
            val shown = if (paint.measureText(full, 0, full.length) > available) fitted else full
            if (shown != text) {
                fitting = true
                text = shown
                fitting = false
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
