/*
 * Screen where the user types an asset code by hand. It forwards back, focus and confirm events to
 * MibeNixQrManualCodePresenter and renders whatever the presenter asks for through
 * AssetLoadingView. Depending on the lookup result, the fragment shows either the help text or an
 * inline error, and it toggles the confirm button's loading state. Booking errors go through the
 * error helper, whose callbacks lead back to the presenter. Google Pay results arriving in
 * onPaymentResult are handed to the presenter as well.
 */
package app.loading

import android.content.Context
import android.view.View
import bookingerror.ErrorReporter as BookingErrorHelper
import app.googlepay.GPayResult
import app.lifecycle2.InjectPresenter
import app.ui.ActivityUtils
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import app.view.TextChangeMode
import booking.BookingError
import app.binding.ManualCodeBinding as FragmentMovoManualCodeBinding
import com.cydaza.rider.presentation.utils.showKeyboardAndNotify
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog
import presentation.base2.BaseFragment
import viewbinding.ViewBindingProperty

class ManualCodeFragment : BaseFragment(), AssetLoadingView {

  @InjectPresenter lateinit var presenter: MibeNixQrManualCodePresenter
  override val layoutId: Int = R.layout.fragment_movo_manual_code
  val binding: FragmentMovoManualCodeBinding by ViewBindingProperty(this, FragmentMovoManualCodeBinding::bind)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Replaces the injected field with the base class's presenter through a cast, so any other
    // presenter type throws ClassCastException on attach.
    presenter = getPresenter() as MibeNixQrManualCodePresenter
  }

  override fun onViewReady() {
    super.onViewReady()
    binding.manualCodeToolbar.getTitleView().text = getString(R.string.asset_sharing_manual_code_title)
    binding.manualCodeToolbar.setOnBackClick(::navigateBack)

    binding.manualCodeInput.setLabel(getString(R.string.asset_sharing_manual_code_input_label))
    // Focus is requested before the keyboard opens, so typed input lands in the code field.
    binding.manualCodeInput.editText.requestFocus()
    activity?.showKeyboardAndNotify(binding.manualCodeInput.editText)
    // Fires only while the field has focus and ignores the text; the presenter tracks the event
    // and calls showContent, which clears any earlier error.
    binding.manualCodeInput.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS, ::onCodeFieldFocused)
    binding.confirmButton.setOnClickListener(::onSubmitClicked)
  }

  private fun navigateBack() {
    presenter.goBack()
  }

  private fun onCodeFieldFocused(text: String) {
    presenter.trackCodeFieldFocused()
  }

  private fun onSubmitClicked(view: View) {
    ActivityUtils.runWhenReady(this, ::submitManualCode)
  }

  /**
   * The field is read at the moment of submission, and blank text is still sent because the
   * presenter decides what a blank code means.
   */
  private fun submitManualCode() {
    presenter.submitCode(binding.manualCodeInput.getText().toString())
  }

  /**
   * showContent and showError switch between two layouts: help text with no error, or hidden help
   * text with the not-found error on the input.
   */
  override fun showContent() {
    binding.manualCodeInput.hideError()
    binding.helpText.show()
  }

  override fun showError() {
    binding.helpText.hide()
    val errorTitle = getString(R.string.asset_sharing_qr_manual_code_asset_not_found_title)
    binding.manualCodeInput.showError(errorTitle)
  }

  override fun setLoading(isLoading: Boolean) {
    binding.confirmButton.setLoading(isLoading)
  }

  override fun showBookingError(bookingError: BookingError.BookingErrorAction) {
    BookingErrorHelper.handle(this, bookingError, ::handleBookingErrorAction)
  }

  private fun handleBookingErrorAction(error: BookingError.BookingErrorAction, actionId: String) {
    presenter.onBookingErrorRetry(error, actionId)
  }

  /**
   * Unlike showBookingError, this path also takes a URL callback, which opens links through the
   * presenter's AppNavigator.
   */
  override fun showBookingFailure(bookingError: BookingError.BookingErrorAction) {
    BookingErrorHelper.handleWithFallback(this, bookingError, ::handleBookingErrorRetry, ::onUrlClicked)
  }

  private fun handleBookingErrorRetry(error: BookingError.BookingErrorAction, actionId: String) {
    presenter.onBookingErrorRetry(error, actionId)
  }

  private fun onUrlClicked(url: String) {
    presenter.getNordaVanActionLauncher().openWebLink(url)
  }

  /**
   * First stops the button spinner, then shows a dialog saying Google Pay is not supported, with
   * the gpay_name string filled into both title and description. If the fragment has no context,
   * only the spinner is stopped.
   */
  override fun dismissLoading() {
    setLoading(false)
    val context = context ?: return
    val paymentTypeName: String = context.getString(R.string.gpay_name)
    VerticalAlertDialog(context = context,
      titleText = TextResource(R.string.native_payment_method_not_supported_title to arrayOf(paymentTypeName)),
      descriptionText = TextResource(R.string.native_payment_method_not_supported_description to arrayOf(paymentTypeName)),
      acceptButtonText = TextResource(R.string.cancel),
      acceptListener = ::dismissDialog, acceptButtonColor = R.color.default_action_primary).show()
  }

  /**
   * The dialog's only button closes it without notifying the presenter.
   */
  private fun dismissDialog(dialog: VerticalAlertDialog) {
    dialog.dismiss()
  }

  override fun onPaymentResult(result: GPayResult) {
    presenter.onGPayResult(result)
  }
}
