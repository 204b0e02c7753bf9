package bookingerror

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import booking.BookingError
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import dialogs2.DynamicBottomSheetFragment

/**
 * Shows a booking error as the server sent it: its title, its description and one button per
 * action it offers; a pressed button closes the sheet and hands its action id back with the error.
 * Nothing is shown once the fragment has left its activity.
 */
object ErrorReporter {

    fun handle(
        fragment: Fragment,
        error: BookingError.BookingErrorAction,
        onAction: (BookingError.BookingErrorAction, String) -> Unit,
    ) = show(fragment, error, onAction, error.errorModel.actionRequested?.description.orEmpty())

    /**
     * As [handle], for a booking that failed: the description may carry web links, and a tapped
     * link goes to [onUrl] instead of the browser.
     */
    fun handleWithFallback(
        fragment: Fragment,
        error: BookingError.BookingErrorAction,
        onAction: (BookingError.BookingErrorAction, String) -> Unit,
        onUrl: (String) -> Unit,
    ) = show(fragment, error, onAction, linked(error.errorModel.actionRequested?.description.orEmpty(), onUrl))

    private fun show(
        fragment: Fragment,
        error: BookingError.BookingErrorAction,
        onAction: (BookingError.BookingErrorAction, String) -> Unit,
        description: CharSequence,
    ) {
        val activity = fragment.activity ?: return
        val actions = error.errorModel.actionRequested?.actions.orEmpty().map { button ->
            BottomSheetDynamicOptionItem(button.id, button.title, button.style) { actionId -> onAction(error, actionId) }
        }
        DynamicBottomSheetFragment.newInstance(
            BottomSheetDialogConfiguration(
                title = error.errorModel.actionRequested?.title,
                description = description,
                image = null,
                actions = actions,
            )
        ).show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
    }

    private fun linked(html: String, onUrl: (String) -> Unit): CharSequence {
        val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onUrl(span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
