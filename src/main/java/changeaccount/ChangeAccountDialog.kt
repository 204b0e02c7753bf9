/*
 * Shows a bottom sheet asking the user to confirm an account change, configured by overriding the
 * resource getters of BaseOptionsBottomSheet. After the view is created it restyles the cancel
 * button, replaces the loader with a one-item list whose selection confirms, and expands the sheet
 * when the list lays out. The optional listeners are passed in through create; each action invokes
 * its listener, if any, and then dismisses.
 */
package changeaccount

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import views.onLayoutChange
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

class ChangeAccountDialog : BaseOptionsBottomSheet<ChangeAccountDialog.ChangeAccountItem>() {

    /**
     * A null listener means the matching action only dismisses the sheet.
     */
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    override fun getTitleRes() = R.string.change_account_alert_dialog_title

    override fun getMessageRes() = R.string.change_account_alert_dialog_subtitle

    override fun getMessageColorRes() = R.color.default_body_text_secondary

    override fun getCancelTextRes() = R.string.change_account_alert_dialog_secondary_action_title

    override fun getImageRes() = R.drawable.ic_journey_alert_dialog_change_account

    override fun hasInverseCancel() = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // These steps follow super.onViewCreated because they touch binding and adapter from the
        // base sheet.
        applyBoldFont()
        setupRecyclerView()
    }

    private fun applyBoldFont() {
        binding.cancelButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.cydaza_circular_bold)
        // Routes the base sheet's cancel action to the cancel listener followed by dismissal.
        setOnCancelListener { handleOnCancelClicked() }
    }

    private fun handleOnCancelClicked() {
        cancelListener?.invoke()
        dismiss()
    }

    private fun handleOnRetryClicked() {
        // Calls both base expansion helpers, so the sheet opens fully on layout.
        expandSheet()
        expandSheetNoCollapse()
    }

    private fun setupRecyclerView() {
        // The single item is static and needs no loading, so the list is shown at once.
        binding.loader.hide()
        binding.recyclerView.show()
        // Expand the sheet once the list has been laid out
        binding.recyclerView.onLayoutChange { handleOnRetryClicked() }
        // The list holds exactly one item, the main confirm action.
        adapter.setItems(listOf(ChangeAccountItem()))
    }

    /**
     * Any selection counts as confirmation, because the list has only one item.
     */
    override fun onItemSelected(item: ChangeAccountItem) {
        confirmListener?.invoke()
        dismiss()
    }

    fun setConfirmListener(confirmListener: (() -> Unit)?) {
        this.confirmListener = confirmListener
    }

    fun setCancelListener(cancelListener: (() -> Unit)?) {
        this.cancelListener = cancelListener
    }

    class ChangeAccountItem : OptionItem {

        /**
         * A custom getter, so each read builds a new TextResource from the same string.
         */
        override val text: TextResource get() = TextResource(R.string.change_account_alert_dialog_main_action_title)
    }

    companion object {

        /**
         * Both listeners are optional; passing null for either leaves that action as dismissal
         * only.
         */
        fun create(confirmChangeAccountListener: (() -> Unit)?, cancelChangeAccountListener: (() -> Unit)?): ChangeAccountDialog =
            ChangeAccountDialog().apply {
                setConfirmListener(confirmChangeAccountListener)
                setCancelListener(cancelChangeAccountListener)
            }
    }
}
