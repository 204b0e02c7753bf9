/*
 * Bottom sheet that lists code delivery channels for resending a phone verification code. create
 * sets the callbacks and the lateinit fields, onAttach fetches the presenter, and onViewCreated
 * asks it to present providers, which comes back through showItems. Picking an item runs onClick
 * and closes the sheet.
 */
package phonevalidation.resend

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import app.ui.hide
import app.ui.show
import views.onLayoutChange
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo

class ResendCodeDialog: BaseOptionsBottomSheet<CodeProvider>(), ResendCodeView {

    /**
     * Both callbacks default to no-ops, so a sheet built without them just dismisses.
     */
    private var onClick: (CodeProvider) -> Unit = {}
    private var onDismiss: () -> Unit = {}

    lateinit var phoneNumber: String

    @InjectPresenter
    lateinit var presenter: ResendCodeDialogPresenter

    private lateinit var phoneCodeProvider: PhoneCodeInfo

    companion object {
        /**
         * phoneNumber and phoneCodeProvider are lateinit; a sheet not built through here throws on
         * first access in onSheetReady or onViewCreated.
         */
        fun create(phoneNumber: String,
                   phoneCodeProvider: PhoneCodeInfo,
                   onClick: (CodeProvider) -> Unit,
                   onDismiss: () -> Unit = {}) =
                ResendCodeDialog().apply {
                    this.phoneNumber = phoneNumber
                    this.onDismiss = onDismiss
                    this.onClick = onClick
                    this.phoneCodeProvider = phoneCodeProvider
                }
    }

    override fun onItemSelected(item: CodeProvider) {
        onClick.invoke(item)
        dismiss()
    }

    override fun getMessageRes() = null
    override fun getImageRes() = null
    override fun getTitleRes() = R.string.signup_phone_verification_resend_code_dialog_title
    override fun getCancelTextRes() = R.string.cancel

    /**
     * The subtitle is formatted with the phone number and then made visible.
     */
    override fun onSheetReady() {
        super.onSheetReady()
        binding.sheetMessage.text = context?.getString(R.string.signup_phone_verification_resend_code_dialog_subtitle, phoneNumber)
        binding.sheetMessage.show()
    }

    override fun showItems(items: List<CodeProvider>) {
        binding.loader.hide()
        binding.recyclerView.show()
        // The sheet is expanded and its behaviours set up once the list has been laid out, so the
        // expanded size fits the new items.
        binding.recyclerView.onLayoutChange { expandSheet(); setupBehaviors() }
        adapter.setItems(items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as ResendCodeDialogPresenter
    }

    /**
     * Cancelling runs onDismiss and then closes the sheet. Selecting an item goes through
     * onItemSelected and never calls onDismiss.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnCancelListener {
            onDismiss()
            this.dismiss()
        }
        presenter.presentProviders(phoneCodeProvider)
    }
}
