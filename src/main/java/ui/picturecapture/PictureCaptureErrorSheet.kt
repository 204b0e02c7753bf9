/*
 * Bottom sheet shown when a picture capture fails, offering cancel and retry options. The chosen
 * option is forwarded to a callback set by the caller, and then the sheet dismisses itself.
 */
package ui.picturecapture

import android.os.Bundle
import android.view.View
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import views.onLayoutChange
import com.solvovo.passenger.android.R
import options.sheet.ActionStyle
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

class PictureCaptureErrorSheet : BaseOptionsBottomSheet<PictureCaptureErrorSheet.PictureCaptureErrorAction>() {

    /**
     * The host sets these before the user picks an option; if one is left null, choosing that
     * option only dismisses the sheet.
     */
    var onCancel: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null

    sealed class PictureCaptureErrorAction : OptionItem {

        /**
         * Singleton options; only CancelAction overrides style, to Negative, while RetryAction
         * keeps the default that OptionItem provides.
         */
        object CancelAction : PictureCaptureErrorAction() {
            private val cancelText = TextResource(R.string.as_finish_picture_capture_error_button_cancel)
            override val style: ActionStyle = ActionStyle.Negative

            override val text: TextResource get() = cancelText

        }

        object RetryAction : PictureCaptureErrorAction() {
            private val retryText = TextResource(R.string.as_finish_picture_capture_error_button_retry)

            override val text: TextResource get() = retryText
        }
    }

    override fun getCancelTextRes(): Int? = null

    override fun getTitleRes(): Int? = R.string.as_finish_picture_capture_error_title

    override fun getMessageRes(): Int? = R.string.as_finish_picture_capture_error_subtitle

    override fun getImageRes(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling the sheet only dismisses it and never calls onCancel, which runs only when
        // the cancel option is tapped.
        setOnCancelListener { dismiss() }
        setupViews()
    }

    private fun setupViews() = with(binding) {
        loader.hide()
        recyclerView.show()
        // Expanding the sheet and setting up its behaviors wait for the list's layout callback, so
        // they happen after the list lays out.
        recyclerView.onLayoutChange {
            expandSheet()
            setupBehaviors()
        }
        adapter.setItems(listOf(PictureCaptureErrorAction.CancelAction, PictureCaptureErrorAction.RetryAction))
    }

    override fun onItemSelected(item: PictureCaptureErrorAction) {
        when (item) {
            is PictureCaptureErrorAction.CancelAction -> onCancel?.invoke()
            is PictureCaptureErrorAction.RetryAction -> onRetry?.invoke()
        }
        // Dismissal comes after the callback, so the callback runs before the sheet closes.
        dismiss()
    }
}
