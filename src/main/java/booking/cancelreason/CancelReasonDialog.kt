package booking.cancelreason

import android.os.Bundle
import android.view.View
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import com.solvovo.passenger.android.R
import journeyui.Journey2
import options.sheet.ActionStyle
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

/**
 * The booked vehicle's last cancel step, once the rider confirmed they want to cancel: the sheet
 * names the vehicle and its one option cancels the booking through [onClickCancel]; closing the
 * sheet keeps the booking.
 */
class CancelReasonDialog(
    private val onClickCancel: () -> Unit,
    private val journey: Journey2?,
) : BaseOptionsBottomSheet<CancelReasonDialog.CancelItem>() {

    override fun getTitleText(): String =
        getString(R.string.movo_cancel_reason_title, journey?.asset?.name ?: journey?.asset?.type.orEmpty())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loader.hide()
        binding.recyclerView.show()
        adapter.setItems(listOf(CancelItem()))
    }

    override fun onItemSelected(item: CancelItem) {
        onClickCancel()
        dismiss()
    }

    class CancelItem : OptionItem {
        override val text: TextResource = TextResource(R.string.movo_cancel_yes)
        override val style: ActionStyle = ActionStyle.Negative
    }
}
