/*
 * Bottom sheet that tells the user which method their email or phone is registered with and offers
 * a single action for it. create stores the callbacks and the LoginMethodAction before the sheet
 * is shown. onViewCreated builds the one option row, and the title, message and image overrides
 * read the same action. Selecting the row calls onActionSelected with its type and then closes the
 * sheet. Cancelling also closes it, and both paths run onDismiss first.
 */
package app.login.ui

import android.os.Bundle
import android.view.View
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import androidx.core.view.doOnLayout
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet

class InvalidLoginMethodDialog : BaseOptionsBottomSheet<InvalidLoginMethodActionItem>() {

    /**
     * Defaults to a no-op, so dismissWithCallback can run when create was given no dismiss
     * callback.
     */
    private var onDismiss: () -> Unit = {}
    /**
     * Both lateinit fields are set only by create. A dialog built any other way throws on first
     * access in onViewCreated or in the title and message getters.
     */
    private lateinit var onActionSelected: (loginMethodType: LoginMethodAction) -> Unit
    private lateinit var validMethod: LoginMethodAction

    override fun onItemSelected(item: InvalidLoginMethodActionItem) {
        onActionSelected(item.type)
        dismissWithCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showActions(listOf(buildActionItem(validMethod)))
        setOnCancelListener { dismissWithCallback() }
    }

    private fun showActions(options: List<InvalidLoginMethodActionItem>) {
        // Hides the loader and shows the list. The sheet is expanded only after the list is laid
        // out, once its size is known.
        binding.loader.hide()
        binding.recyclerView.apply {
            show()
            doOnLayout {
                expandSheet()
                setupBehaviors()
            }
        }
        adapter.setItems(options)
        adapter.notifyDataSetChanged()
    }

    private fun resolveText(text: TextResource): String {
        return text.resolve(requireContext())
    }

    private fun buildActionItem(type: LoginMethodAction): InvalidLoginMethodActionItem {
        return InvalidLoginMethodActionItem(
            validMethod.actionText.resolve(
                requireContext()
            ), validMethod
        )
    }

    override fun getCancelTextRes(): Int? = R.string.cancel
    override fun getImageRes(): Int? = R.drawable.il_negative_cross_circle
    override fun getMessageText(): String? = validMethod.buildMessage(requireContext())
    override fun getMessageRes(): Int? = null
    override fun getTitleText(): String? = resolveText(validMethod.registeredText)
    override fun getTitleRes(): Int? = null

    /**
     * Runs the caller's callback before the sheet closes. Item selection and cancel both come
     * through here.
     */
    private fun dismissWithCallback() {
        onDismiss()
        dismiss()
    }

    companion object {
        fun create(
            onDismiss: () -> Unit = {},
            validMethod: LoginMethodAction,
            onActionSelected: (LoginMethodAction) -> Unit
        ): InvalidLoginMethodDialog {
            return InvalidLoginMethodDialog().apply {
                this.onDismiss = onDismiss
                this.onActionSelected = onActionSelected
                this.validMethod = validMethod
                // Stops back presses and outside taps from closing the sheet.
                isCancelable = false
            }
        }
    }
}
