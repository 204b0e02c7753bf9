/*
 * Bottom sheet that warns the form is incomplete and offers one confirm option alongside the
 * sheet's cancel text. create stores the callbacks before the sheet is shown. Picking the option
 * runs the confirm callback and cancelling the sheet runs the cancel callback; either path then
 * dismisses.
 */
package app.contactinfo

import android.os.Bundle
import android.view.View
import app.journey.navigation.Dialog2
import app.ui.hide
import app.ui.show
import app.view.onGlobalLayout as onLayoutChange2
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet

class IncompleteFormDialog : BaseOptionsBottomSheet<ConfirmAction>(), Dialog2 {

    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun getTitleRes(): Int? =
        R.string.delivery_sender_receiver_contact_info_dialog_incomplete_form_title

    override fun getMessageRes(): Int? =
        R.string.delivery_sender_receiver_contact_info_dialog_incomplete_form_text

    override fun getMessageColorRes(): Int? = R.color.default_body_text_secondary

    override fun getImageRes(): Int? = null

    override fun getCancelTextRes(): Int? =
        R.string.delivery_sender_receiver_contact_info_dialog_incomplete_form_action_cancel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is hidden and the list shown directly, because the single item is known up
        // front.
        binding.loader.hide()
        binding.recyclerView.show()
        // Expanding and behavior setup wait for the list's layout, so the sheet works with the
        // measured list.
        binding.recyclerView.onLayoutChange2 {
            expandSheet()
            setupBehaviors()
        }
        adapter.setItems(listOf(ConfirmAction()))
        adapter.notifyDataSetChanged()
        // Registered here so that cancelling the sheet runs onCancel before dismissing.
        scheduleCancel()
    }

    /**
     * Only one item type exists, so any selection means confirm.
     */
    override fun onItemSelected(item: ConfirmAction) {
        confirmAndDismiss()
    }

    private fun scheduleCancel() {
        setOnCancelListener {
            cancelAndDismiss()
        }
    }

    private fun confirmAndDismiss() {
        onConfirm?.invoke()
        dismiss()
    }

    private fun cancelAndDismiss() {
        onCancel?.invoke()
        dismiss()
    }

    fun setOnConfirm(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }

    fun setOnCancel(onCancel: (() -> Unit)?) {
        this.onCancel = onCancel
    }

    companion object {

        /**
         * Null callbacks are allowed; the matching action then only dismisses.
         */
        fun create(confirm: (() -> Unit)?, cancel: (() -> Unit)?): IncompleteFormDialog =
            IncompleteFormDialog().apply {
                setOnConfirm(confirm)
                setOnCancel(cancel)
            }
    }
}
