/*
 * Shows a bottom sheet after a picture upload fails, offering Skip and Retry through the shared
 * options-sheet base class. The host sets onSkipAction and onRetryAction. Choosing an item runs
 * the matching callback, if one is set, and then dismisses the sheet.
 */
package uploaderror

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

internal class UploadErrorBottomSheet :
    BaseOptionsBottomSheet<UploadErrorBottomSheet.UploadErrorItem>() {

    private fun setupViews() {
        with(binding) {
            loader.hide()
            recyclerView.show()
            // Expanding the sheet and setting up its behaviors wait for the list's layout-change
            // callback instead of running here directly.
            recyclerView.onLayoutChange {
                expandSheet()
                setupBehaviors()
            }
        }
        // The option order is fixed: Skip first, then Retry.
        adapter.setItems(listOf(UploadErrorItem.SkipItem, UploadErrorItem.RetryItem))
    }

    var onSkipAction: (() -> Unit)? = null
    var onRetryAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling only dismisses the sheet; neither callback runs.
        setOnCancelListener { dismiss() }
        setupViews()
    }

    /**
     * A null callback is skipped, but the sheet is dismissed either way.
     */
    override fun onItemSelected(item: UploadErrorItem) {
        when (item) {
            is UploadErrorItem.SkipItem -> onSkipAction?.invoke()
            is UploadErrorItem.RetryItem -> onRetryAction?.invoke()
        }
        dismiss()
    }

    override fun getTitleRes(): Int? = R.string.as_finish_picture_upload_error_title

    override fun getMessageRes(): Int? = R.string.as_finish_picture_upload_error_subtitle

    /**
     * This sheet has no image and no cancel button text.
     */
    override fun getImageRes(): Int? = null

    override fun getCancelTextRes(): Int? = null

    sealed class UploadErrorItem : OptionItem {

        object SkipItem : UploadErrorItem() {
            override val text: TextResource = TextResource(R.string.as_finish_picture_upload_error_button_skip)
            override val style = ActionStyle.Negative
        }

        /**
         * Does not override style, unlike SkipItem, which uses Negative.
         */
        object RetryItem : UploadErrorItem() {
            override val text: TextResource = TextResource(R.string.as_finish_picture_upload_error_button_retry)
        }
    }
}
