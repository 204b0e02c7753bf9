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

abstract class BaseHintRenderer : HintRenderer {

    companion object {
        private fun runOnClick(onClick: (HintAlert) -> Unit, hintAlert: HintAlert) {
            onClick.invoke(hintAlert)
        }
    }

    /**
     * Builds "title highlightTitle", with only highlightTitle clickable and an optional icon in
     * front.
     */
    fun buildHint(
        context: Context,
        headerIcon: Int? = null,
        hintAlert: HintAlert,
        onClick: (HintAlert) -> Unit
    ): CharSequence {
        val title = hintAlert.title
        val highlightTitle = hintAlert.highlightTitle

        // The leading "X" is a placeholder that the header icon replaces
        val spannable: SpannableString = if (headerIcon != null) {
            SpannableString("X   $title $highlightTitle")
        } else {
            SpannableString("$title $highlightTitle")
        }
        ClickSpan(
            { runOnClick(onClick, hintAlert) },
            false,
            ContextCompat.getColor(context, R.color.default_action_primary)
        ).apply {
            // lastIndexOf takes the last match, so the span lands on the highlightTitle at the end
            // even if title contains the same text.
            val start = spannable.lastIndexOf(highlightTitle)
            spannable.setSpan(this, start, start + highlightTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The icon covers only index 0, the placeholder; the three spaces after it separate the
        // icon from the title.
        if (headerIcon != null) {
            SpanUtils.withSpan(
                spannable,
                ImageSpan(context, headerIcon, 0),
                0,
                1
            )
        }
        return spannable
    }

}
