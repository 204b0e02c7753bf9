/*
 * Declares the navigation operations that the payment flow relies on: ending or dismissing the
 * flow, going back, opening product, debt, payment-option, gateway and credit-card screens,
 * resetting to the root view and showing a popup. Most calls carry a PaymentFlow.EntryPoint along
 * with modal or root-screen flags. The defaults declared here also apply to every implementation,
 * because Kotlin overrides cannot redeclare default values.
 */
package payment.flow

import payment.list.AddPaymentMethodResult
import paymentoptions.GatewayType
import domain.payment.PaymentMethodOption
import com.cydaza.rider.domain.refinements.PopupDisplay

interface PaymentNavigator {
  fun finishFlow()
  fun finishSuccessfully()
  fun showError()
  fun dismiss()
  /**
   * The notFinished callback is handed to the implementation, which decides when it runs; callers
   * must pass isModalFlow here, since this method gives it no default.
   */
  fun finishWithEntryPointCallback(
    entryPoint: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    notFinished: () -> Unit
  )
  /**
   * Same parameters as finishWithEntryPointCallback, but isModalFlow defaults to false.
   */
  fun finishWithChangedBasedInEntryPoint(
    entryPoint: PaymentFlow.EntryPoint,
    isModalFlow: Boolean = false,
    notFinished: () -> Unit
  )
  fun goBack()

  // payment flow
  fun selectProduct(entryPoint: PaymentFlow.EntryPoint, selectedProductId: String?)

  fun openPaymentProduct(
    source: PaymentFlow.EntryPoint,
    productId: String?
  )

  fun goToPaymentDebt(
    entryPoint: PaymentFlow.EntryPoint,
    selectedProductId: String?,
    shouldTrackProfileVerificationEvent: Boolean = false,
    isRootView: Boolean = false
  )

  fun goToPaymentMethodOptions(
    entryPoint: PaymentFlow.EntryPoint,
    selectedProductId: String?,
    shouldTrackProfileVerificationEvent: Boolean = false,
    isRootView: Boolean = false,
    selectedOptionToNavigate: PaymentMethodOption? = null
  )

  fun openGatewayFlow(
    gatewayType: GatewayType,
    shouldTrackProfileVerificationEvent: Boolean
  )

  fun openGatewayWithTitle(
    gatewayType: GatewayType,
    title: String,
    entryPoint: PaymentFlow.EntryPoint,
    shouldBeRootFragment: Boolean
  )

  fun goToGatewayPaymentMethod(
    gatewayType: GatewayType,
    title: String,
    entryPoint: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    shouldTrackProfileVerificationEvent: Boolean,
    shouldBeRootFragment: Boolean = false
  )

  fun goToCreditCardPaymentMethod(
    spreedlyKey: String,
    paymentMethodOption: PaymentMethodOption,
    source: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    shouldTrackProfileVerificationEvent: Boolean,
    shouldBeRootFragment: Boolean = false
  )

  /**
   * Both parameters have defaults, so calling with no arguments passes no AddPaymentMethodResult
   * and does not request the saving-money popup.
   */
  fun clearNavigationAndBackRootView(
    addPaymentMethodResult: AddPaymentMethodResult? = null,
    shouldShowSavingMoneyPopup: Boolean = false
  )

  fun showProductDetails(
    source: PaymentFlow.EntryPoint,
    productId: String?
  )

  fun showPopup(
    popupDisplay: PopupDisplay
  )
}
