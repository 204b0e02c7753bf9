/*
 * Hosts the card-entry form that collects card number, expiry and CVC, and forwards every
 * keystroke, focus change, paste, autofill event and tap to AddCreditCardPresenter, which answers
 * through the CreditCardView methods below. The presenter is taken from getPresenter() and the
 * toolbar host from the activity in onAttach, so both exist before any view callback can fire. A
 * view flipper switches between form, loading and in-flight screens by child index. The toolbar
 * menu item's enabled state doubles as the submit gate shared by the confirm button and the field
 * chain.
 */
package payment.creditcard

import dialogs2.VerticalAlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.autofill.AutofillManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydaza.rider.creditcardhelperview.CreditCardHelpView
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import com.cydaza.rider.presentation.utils.hideSoftKeyboard
import com.cydaza.rider.presentation.utils.showSoftKeyboard
import com.solvovo.passenger.android.R
import app.binding.CreditCardFormBinding as FragmentCreditCardPaymentMethodBinding
import app.ui.dialog.ConfirmationCancelDialog
import app.lifecycle2.InjectPresenter
import logging.logger
import app.navigation.CollapsingLayoutHolder
import presentation.base2.BaseFragment
import textwatcher.CreditCardTextWatchers
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingProperty
import app.view.TextChangeMode
import utils.addTextWatcher
import views.chain
import views.click
import javax.inject.Inject

/**
 * Every screen change goes through mainViewFlipper, and every toolbar change goes through the
 * activity's collapsing layout.
 */
class CreditCardPaymentMethodFragment : BaseFragment(), CreditCardView {

    override val layoutId = R.layout.fragment_credit_card_payment_method

    private val binding: FragmentCreditCardPaymentMethodBinding by ViewBindingProperty(this, FragmentCreditCardPaymentMethodBinding::bind)

    /**
     * Built only on API 26 and later, because AutofillManager does not exist below that. It reads
     * presenter only when an event arrives, and by then onAttach has set presenter.
     */
    private val autofillCallback: AutofillManager.AutofillCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            object : AutofillManager.AutofillCallback() {
                override fun onAutofillEvent(view: View, event: Int) {
                    when (event) {
                        AutofillManager.AutofillCallback.EVENT_INPUT_SHOWN -> presenter.trackInputFocused()
                    }
                }
            }
        } else {
            null
        }

    @Inject
    @InjectPresenter
    lateinit var presenter: AddCreditCardPresenter

    /**
     * displayedChild is compared and assigned by ordinal, so this order (FORM 0, LOADING 1,
     * IN_FLIGHT 2) must match the order of the flipper's children in the layout.
     */
    enum class CreditCardDisplayState {
        FORM, LOADING, IN_FLIGHT
    }

    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    /**
     * The presenter must be assigned before the autofill callback is registered, since that
     * callback calls into it. The host activity must implement CollapsingLayoutHolder, or the cast
     * throws a ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as AddCreditCardPresenter
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
        registerAutofillCallback()
    }

    override fun onDetach() {
        super.onDetach()
        unregisterAutofillCallback()
    }

    /**
     * A non-null saved state only logs an error, and setup continues in the normal way.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            val error = Throwable("Fragment was recreadted without saving state")
            logger().error(error) { "Fragment was recreadted without saving state" }
        }
        attachPresenter()
    }

    /**
     * Tells the presenter whether the form was showing and returns true in every case.
     */
    override fun onBackPressed(): Boolean {
        presenter.onFormShownChanged(isFormDisplayed())
        return true
    }

    private fun formFields(): List<FormEditTextField> = listOf(
        binding.creditCardNumberField,
        binding.creditCardExpirationField,
        binding.creditCardCvcField,
    )

    /**
     * Formatting watchers are added before the observers, and every observer uses
     * TextChangeMode.ALWAYS, so the presenter sees each text change.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.creditCardNumberField.editText.addTextWatcher(CreditCardTextWatchers.cardNumber())
        binding.creditCardExpirationField.editText.addTextWatcher(CreditCardTextWatchers.expirationDate())
        binding.creditCardCvcField.editText.addTextWatcher(CreditCardTextWatchers.cvv())
        binding.creditCardNumberField.setPasteListener { presenter.markPasted() }
        binding.creditCardNumberField.observeText(TextChangeMode.ALWAYS) { presenter.onNumberChanged(it) }
        binding.creditCardExpirationField.observeText(TextChangeMode.ALWAYS) { presenter.onExpirationChanged(it) }
        binding.creditCardCvcField.observeText(TextChangeMode.ALWAYS) { presenter.onCvvChanged(it) }
        binding.creditCardNumberField.setOnFocusChangedListener { _, gainFocus -> presenter.onNumberFocusChanged(gainFocus) }
        binding.creditCardExpirationField.setOnFocusChangedListener { _, gainFocus -> presenter.onExpirationFocusChanged(gainFocus) }
        binding.creditCardCvcField.setOnFocusChangedListener { _, gainFocus -> presenter.onCvvFocusChanged(gainFocus) }
        binding.creditCardCvcField.suggestion = getString(R.string.payments_credit_card_cvv_placeholder)
        binding.creditCardExpirationField.suggestion = getString(R.string.payments_credit_card_expiration_placeholder)
        binding.creditCardCvcField.setHelpTextClickListener { presenter.showCvvHint() }
        // For example, an autofilled "12/25" becomes "1225". The SDK guard is needed because
        // textValue exists only from API 26, but trackAddCardTapped runs on every API level.
        binding.creditCardExpirationField.setAutofillListener { autofillValue ->
            // the autofilled expiration date is set again with its "/" removed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.creditCardExpirationField.setText("")
                binding.creditCardExpirationField.setText(
                    autofillValue?.textValue?.toString()?.replace("/", "")
                )
            }
            presenter.trackAddCardTapped()
        }
        binding.extraInfoLink.setOnClickListener { presenter.goToPaymentMethod() }
        binding.trustModule.setOnClickListener { hideKeyboard() }
        binding.confirmButton.click { presenter.submitCardForm() }

        observeFormFields()
    }

    override fun onScreenDetached() {
        super.onScreenDetached()
        collapsingLayoutDelegate.getCollapsingLayout().disableCollapsing()
    }

    /**
     * The callback passed to chain submits only while the toolbar menu item is enabled, which
     * refreshLayout sets and closeScreen clears.
     */
    private fun observeFormFields() {
        formFields().chain {
            if (isConfirmEnabled()) {
                presenter.submitCardForm()
            }
        }
    }

    private fun setMenuItemEnabled(isEnabled: Boolean) {
        collapsingLayoutDelegate.getCollapsingLayout().getMenuItem().isEnabled = isEnabled
    }

    /**
     * Reads the toolbar menu item rather than confirmButton; refreshLayout and closeScreen always
     * change the two together.
     */
    private fun isConfirmEnabled() = collapsingLayoutDelegate.getCollapsingLayout().getMenuItem().isEnabled

    /**
     * Called from onViewCreated. It expands the toolbar and then turns collapsing on, and
     * onScreenDetached turns collapsing off again.
     */
    override fun attachPresenter() {
        super.attachPresenter()
        configureToolbar()
        collapsingLayoutDelegate.getCollapsingLayout().enableCollapsing()
    }

    private fun configureToolbar() = collapsingLayoutDelegate.getCollapsingLayout().apply {
        expand()
        setTitle(R.string.payment_credit_card_title)
        setSubtitle("")
        showMenuItem()
        setMenuIcon(null)
        setNavigationIcon(R.drawable.ic_back)
    }

    override fun hideKeyboard() = requireActivity().hideSoftKeyboard()

    /**
     * If the context is gone or the service is unavailable, the safe calls skip registration
     * without raising an error. The callback is passed in non-null only on API 26 and later.
     */
    private fun registerAutofillCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.getSystemService(AutofillManager::class.java)
                ?.registerCallback(autofillCallback)
        }
    }

    private fun unregisterAutofillCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.getSystemService(AutofillManager::class.java)
                ?.unregisterCallback(autofillCallback)
        }
    }

    /**
     * Moves input focus to the expiration field.
     */
    override fun navigateBack() = binding.creditCardExpirationField.requestInputFocus()

    override fun showCreditCardHelp(helpState: CreditCardHelpView.HelpType) {
        binding.creditCardHelpView.setMarkerState(helpState)
    }

    /**
     * Shows nothing when the fragment has no activity. Cancel goes to onCancelTapped and keep goes
     * to trackHelpTapped.
     */
    override fun showEmptyState() {
        activity?.supportFragmentManager?.apply {
            val confirmationDialog = ConfirmationCancelDialog(
                titleRes = R.string.credit_card_confirmation_alert_title,
                subtitleRes = R.string.credit_card_confirmation_alert_subtitle,
                keepRes = R.string.credit_card_confirmation_alert_cancel,
                confirmCancelationRes = R.string.credit_card_confirmation_alert_confirm,
                onCancelClicked = { presenter.onCancelTapped() },
                onKeepClicked = { presenter.trackHelpTapped() },
            )
            confirmationDialog.show(this, ConfirmationCancelDialog::class.java.name)
        }
    }

    /**
     * True only when the flipper's current child index equals FORM's ordinal, 0.
     */
    private fun isFormDisplayed() = binding.mainViewFlipper.displayedChild == CreditCardDisplayState.FORM.ordinal

    override fun showHelpType(helpType: CreditCardHelpView.CardType) {
        binding.creditCardHelpView.setCardLayout(helpType)
    }

    /**
     * The same resource, possibly null, goes to the number field's right icon and to the help
     * view. The icon view is then disabled.
     */
    override fun showCardIcon(resId: Int?) {
        binding.creditCardNumberField.setRightDrawable(resId)
        binding.creditCardNumberField.rightIconView.disable()
        binding.creditCardHelpView.setCardIcon(resId)
    }

    /**
     * Expands the toolbar, clears its title, subtitle, icons and navigation, and hides the menu
     * item.
     */
    override fun showSaveButton() {
        collapsingLayoutDelegate.getCollapsingLayout().apply {
            expand()
            setTitle("")
            setSubtitle("")
            setMenuIcon(null)
            setNavigationIcon(null)
            this.hideMenuItem()
        }
    }

    /**
     * Nothing is shown when the fragment has no context. The only button dismisses the dialog.
     */
    override fun showAlert(@StringRes alertSubtitle: Int, @DrawableRes imageResId: Int) {
        context?.let {
            VerticalAlertDialog(
                context = it,
                imageResId = imageResId,
                titleText = TextResource(R.string.payments_add_card_cvv_title),
                descriptionText = TextResource(alertSubtitle),
                acceptButtonText = TextResource(R.string.payments_add_card_cvv_button),
                acceptListener = { alert: VerticalAlertDialog ->
                    alert.dismiss()
                },
                acceptButtonColor = R.color.default_action_primary,
            ).show()
        }
    }

    override fun showUploadingConfig(uploadingConfig: InFlightConfig.UploadingConfig) {
        binding.inFlightView.showUploading(uploadingConfig)
    }

    /**
     * Clears only the number field's error.
     */
    override fun hideForm() {
        binding.creditCardNumberField.hideError()
    }

    override fun setCardNumberText(text: String) {
        binding.extraInfoLink.setText(text)
        binding.extraInfoLink.show()
    }

    /**
     * Puts the CVC error message on the CVC field.
     */
    override fun clearFields() {
        binding.creditCardCvcField.showError(getString(R.string.payments_credit_card_cvv_error))
    }

    /**
     * Empties all three input fields.
     */
    override fun showNumberError() {
        binding.creditCardNumberField.clearText()
        binding.creditCardExpirationField.clearText()
        binding.creditCardCvcField.clearText()
    }

    override fun showErrorConfig(errorConfig: InFlightConfig.ErrorConfig) {
        binding.inFlightView.showError(errorConfig)
    }

    /**
     * Switches the flipper to the in-flight screen, index 2.
     */
    override fun dismissAlert() {
        binding.mainViewFlipper.displayedChild = CreditCardDisplayState.IN_FLIGHT.ordinal
    }

    /**
     * Moves input focus to the CVC field.
     */
    override fun showCardTypeIcon() {
        binding.creditCardCvcField.requestInputFocus()
    }

    override fun showSuccessConfig(successConfig: InFlightConfig.SuccessConfig) {
        binding.inFlightView.showSuccess(successConfig)
    }

    /**
     * Puts the number error message on the number field.
     */
    override fun finishFlow() {
        binding.creditCardNumberField.showError(getString(R.string.payments_credit_card_number_error))
    }

    /**
     * Enables both submit paths: the toolbar menu item and the confirm button.
     */
    override fun refreshLayout() {
        setMenuItemEnabled(true)
        binding.confirmButton.enable()
    }

    override fun closeScreen() {
        setMenuItemEnabled(false)
        binding.confirmButton.disable()
    }

    /**
     * Puts back the form toolbar (title, back icon, visible menu item) that showSaveButton
     * cleared.
     */
    override fun showSpinner() {
        configureToolbar()
    }

    /**
     * Hides the link that setCardNumberText fills and shows.
     */
    override fun navigateToNext() = binding.extraInfoLink.hide()

    override fun showSaveSuccess() = binding.creditCardExpirationField.hideError()

    override fun showCvvField() {
        binding.creditCardExpirationField.showError(getString(R.string.payments_credit_card_expiration_error))
    }

    /**
     * The listener is set on the flipper's current inAnimation, replacing any earlier one. If
     * there is no in-animation, the keyboard is not opened.
     */
    override fun showForm() {
        binding.mainViewFlipper.displayedChild = CreditCardDisplayState.FORM.ordinal
        binding.mainViewFlipper.inAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // The form check is repeated here because another state may have been shown while the
            // animation ran.
            override fun onAnimationEnd(animation: Animation) {
                if (isFormDisplayed()) {
                    val editText = binding.creditCardNumberField.editText
                    activity?.let { it.showSoftKeyboard(editText) }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    override fun showLoading() {
        binding.mainViewFlipper.displayedChild = CreditCardDisplayState.LOADING.ordinal
    }

    override fun clearError() {
        binding.creditCardCvcField.hideError()
    }

    override fun showSuggestion(@StringRes suggestion: Int) {
        binding.creditCardCvcField.suggestion = getString(suggestion)
    }
}
