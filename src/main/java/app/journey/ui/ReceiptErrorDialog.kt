/*
 * Bottom sheet telling the user that the receipt download failed, with a title, a message and a
 * single OK option. Once the view is created it hides the loader, shows the list and adds the one
 * OK item. Each time the list lays out, the sheet is expanded and its behaviors are set up again.
 * Choosing the item or cancelling dismisses the sheet.
 */
package app.journey.ui

import android.os.Bundle
import android.view.View
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import views.onLayoutChange
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

internal class ReceiptErrorDialog : BaseOptionsBottomSheet<ReceiptErrorDialog.ErrorState>() {

    override fun getMessageRes(): Int? =
        R.string.previous_journeys_download_receipt_error_message

    override fun getTitleRes(): Int? =
        R.string.previous_journeys_download_receipt_error_title

    override fun getImageRes(): Int? =
        null

    override fun getCancelTextRes(): Int? =
        null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnCancelListener { dismiss() }
        setUpContent()
    }

    private fun setUpContent() {
        binding.loader.hide()
        binding.recyclerView.show()

        binding.recyclerView.onLayoutChange {
            expandSheet()
            setupBehaviors()
        }
        adapter.setItems(listOf(ErrorState.OkButtonState))
    }

    override fun onItemSelected(item: ErrorState) {
        dismiss()
    }

    sealed class ErrorState : OptionItem {
        object OkButtonState : ErrorState() {
            /**
             * The text resource is built once, when the object is initialized, and every read of
             * text returns it.
             */
            private val okText = TextResource(R.string.previous_journeys_download_receipt_error_button_ok)

            override val text: TextResource
                get() = okText
        }
    }
}
