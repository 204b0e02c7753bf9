/*
 * Renders a hint as one line with a header icon, the title, a clickable highlighted phrase and a
 * clickable chevron at the end. The text has a placeholder character at each end that an image
 * span replaces, so every span offset counts those characters. The phrase and the chevron both
 * pass the same HintAlert to onClick.
 */
package i10

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.solvovo.passenger.android.R
import app.hint.HintAlert
import span.ClickSpan
import app.ui.SpanUtils

class IconHintRenderer(private val headerIcon: Int) : HintRenderer {

    override fun render(context: Context, hintAlert: HintAlert, onClick: (HintAlert) -> Unit): CharSequence {
        val title = hintAlert.title
        val highlightTitle = hintAlert.highlightTitle

        // The first and last "X" are placeholders for the header icon and the chevron
        val spannable = SpannableString("X   $title $highlightTitle X")
        ClickSpan(
            { runOnClickArrow(onClick, hintAlert) },
            false,
            ContextCompat.getColor(context, R.color.default_body_text_primary),
            true
        ).apply {
            // The offset comes from the known prefix and is not searched for. For example, title
            // "Save" and highlight "now" give "X   Save now X", so the span runs from 9 to 12.
            val start = "X   $title ".length
            spannable.setSpan(this, start, start + highlightTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        SpanUtils.withSpan(
            spannable,
            ImageSpan(context, headerIcon, 0),
            0,
            1
        )

        // The chevron takes the last character, index length-1 (13 in the example), as both its
        // image and its click target.
        SpanUtils.withClick(
            SpanUtils.withSpan(
                spannable,
                ImageSpan(context, R.drawable.ic_chevron_right_16, 0),
                spannable.length - 1,
                spannable.length
            ),
            { runOnChevronClick(onClick, hintAlert) },
            spannable.length - 1,
            spannable.length
        )

        return spannable
    }

    companion object {
        fun runOnClickArrow(onClick: (HintAlert) -> Unit, hintAlert: HintAlert) {
            onClick.invoke(hintAlert)
        }

        fun runOnChevronClick(onClick: (HintAlert) -> Unit, hintAlert: HintAlert) {
            onClick.invoke(hintAlert)
        }
    }
}
