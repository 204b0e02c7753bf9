package app.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

/** Builds styled text. */
object SpanFormatter {

    /** Appends each text to the builder in the text appearance of the same index, one line each. */
    fun applyStyles(builder: SpannableStringBuilder, texts: List<String>, @StyleRes styles: List<Int>, context: Context) {
        texts.forEachIndexed { index, text ->
            if (index > 0) builder.append('\n')
            val start = builder.length
            builder.append(text)
            styles.getOrNull(index)?.let {
                builder.setSpan(TextAppearanceSpan(context, it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** The text with the first occurrence of highlight in the given span (the text as it is when highlight is absent). */
    fun format(text: String, highlight: String, span: Any): CharSequence {
        val start = text.indexOf(highlight)
        if (start < 0) return text
        return SpannableStringBuilder(text).apply {
            setSpan(span, start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
