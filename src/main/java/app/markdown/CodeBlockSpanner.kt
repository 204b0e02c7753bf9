package app.markdown

import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

/**
 * Applies monospace to a range, plus text and background colours when they are set; a null colour
 * means that span is skipped.
 */
class CodeBlockSpanner(
    @ColorInt private val codeBlockTextColor: Int?,
    @ColorInt private val codeBlockBackgroundColor: Int?,
) {

    fun applyStyles(
        output: Editable,
        from: Int,
        to: Int,
    ) {
        // Exclusive on both ends, so text later inserted at either edge of the block does not pick
        // up code styling.
        output.setSpan(
            TypefaceSpan("monospace"),
            from,
            to,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        if (codeBlockTextColor != null) {
            output.setSpan(
                ForegroundColorSpan(codeBlockTextColor),
                from,
                to,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        if (codeBlockBackgroundColor != null) {
            output.setSpan(
                BackgroundColorSpan(codeBlockBackgroundColor),
                from,
                to,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Returns the start of the last span of the given type in [text], or -1 if there is none.
     */
    fun <T : Any> findLastSpanStart(text: Editable, kind: Class<T>): Int {
        val spans: Array<T> = text.getSpans(0, text.length, kind)
        return if (spans.isEmpty()) {
            -1
        } else {
            text.getSpanStart(spans[spans.size - 1])
        }
    }

    fun handleCodeBlockTag(
        opening: Boolean,
        output: Editable,
        length: Int,
    ) {
        // The marker is zero-length at the current end of the output. Being a single object,
        // setting it again moves it, so only the latest opening tag is remembered.
        if (opening) {
            // If we're at the beginning of a code block we place a marker span at the current location so we can
            // locate the whole text context later on when parsing the closing tag.
            output.setSpan(CodeBlockMarker, length, length, 0)
        } else {
            val from = findLastSpanStart(output, CodeBlockMarker::class.java)
            if (from == -1) {
                // If malformed code, just ignore any unmatched tags and continue.
                return
            }
            // Remove the span that was previously used to mark the beginning of the code block.
            output.removeSpan(CodeBlockMarker)
            val to = length

            // An empty block (from == to) is left as is and gets no styles.
            if (from != to) {
                // Code blocks do not treat newlines as html line breaks, so we pass through a fromHtml()
                // helper to try and preserve line breaks within the text context
                val codeBlockText = TextUtils.htmlEncode(output.subSequence(from, to).toString())
                val escaping = codeBlockText.replace("\n", "<br>")
                val spanned = HtmlCompat.fromHtml(
                    escaping,
                    0,
                )
                // The replacement can differ in length from to - from, so anything after this must
                // not reuse to.
                output.replace(from, to, spanned)

                // The end is computed from the replacement, e.g. from = 10 and a 7-char result
                // styles 10 to 17.
                val codeBlockToEnd = from + spanned.length
                applyStyles(output, from, codeBlockToEnd)
            }
        }
    }

    /**
     * We use this single instance to set and remove a single span for the duration
     * of a code block.
     */
    object CodeBlockMarker

    companion object
}
