/*
 * Bottom sheet that asks the user to confirm a pause, with one confirm row and a cancel button,
 * and no image. The factory stores both optional callbacks. onViewCreated then sets the cancel
 * font and wires its handler before it shows the list, expands it after layout and fills it with
 * the single confirm action. Confirming runs the confirm callback and dismisses; cancelling runs
 * the cancel callback and dismisses.
 */
package mibenix.running

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.journey.navigation.Dialog as NavigationDialog
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import androidx.core.view.doOnLayout
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

internal class PauseConfirmationDialog : BaseOptionsBottomSheet<PauseConfirmationDialog.PauseConfirmAction>(),
    NavigationDialog {

    private var confirmListener: (() -> Unit)? = null
    /**
     * Read only by the cancel handler installed in applyBoldTypeface.
     */
    private var cancelListener: (() -> Unit)? = null

    override fun onItemSelected(item: PauseConfirmAction) {
        confirmListener?.invoke()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after super.onViewCreated, and it also installs the cancel handler, so skipping
        // it would leave cancelListener unused.
        applyBoldTypeface()
        setupRecyclerView()
    }

    internal companion object Factory {
        fun create(confirmPauseListener: (() -> Unit)?, cancelListener: (() -> Unit)?): PauseConfirmationDialog {
            return PauseConfirmationDialog().apply {
                setConfirmListener(confirmPauseListener)
                setCancelListener(cancelListener)
            }
        }
    }

    override fun getTitleRes(): Int? = R.string.asset_pause_confirmation_dialog_title

    override fun getMessageRes(): Int? = R.string.asset_pause_confirmation_dialog_message

    override fun getMessageColorRes(): Int? = R.color.default_body_text_secondary

    override fun getImageRes(): Int? = null
    override fun getCancelTextRes(): Int? = R.string.cancel

    /**
     * Tells the base sheet to use its inverse cancel styling for this dialog.
     */
    override fun hasInverseCancel(): Boolean = true

    fun setCancelListener(listener: (() -> Unit)?) {
        cancelListener = listener
    }

    fun setConfirmListener(listener: (() -> Unit)?) {
        confirmListener = listener
    }

    fun applyBoldTypeface() = with(binding) {
        cancelButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.cydaza_circular_bold)
        // If the callback is null, cancelling simply dismisses; otherwise the callback runs first.
        setOnCancelListener {
            cancelListener?.invoke()
            dismiss()
        }
    }

    private fun setupRecyclerView() = with(binding) {
        loader.hide()
        with(recyclerView) {
            show()
            // The base sizes the sheet's image to the list once it is laid out.
            doOnLayout {
                expandSheet()
            }
            // Exactly one row is set, so any selection means confirming the pause.
            this@PauseConfirmationDialog.adapter.setItems(listOf(PauseConfirmAction()))
        }
    }

    internal class PauseConfirmAction : OptionItem {
        override val text: TextResource
            get() = TextResource(R.string.asset_pause_confirmation_dialog_confirm_button)
    }
}
