package payment.flow

import domain.payment.GatewayType
import domain.payment.PaymentMethodOption
import domain.payment.PopupDisplay2
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import payment.creditcard.AddCreditCardViewState
import payment.creditcard.CreditCardPaymentMethodFragment
import payment.creditcard.CreditCardView
import popupdisplay.PopupData
import popupdisplay.PopupDisplayDialogFragment
import popupdisplay.PopupDisplayView
import popupdisplay.toPopupDisplay

/*
 * The rest of PaymentNavigator2 (src/main/java/payment/flow/PaymentNavigator2.kt): the routes to
 * the payment screens that do not compile yet (the card fragment, the popup dialog
 * and the gateway activity; the options, add-method, debt and gateway-page routes and loadFragment are in). They go back into the class once their
 * screens come into the build.
 */
open class PaymentNavigator2 {

  override fun goToCreditCardPaymentMethod(
    spreedlyKey: String?,
    paymentMethodOption: PaymentMethodOption,
    source: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    shouldTrackProfileVerificationEvent: Boolean,
    shouldBeRootFragment: Boolean,
  ) {
    // A null spreedlyKey saves a state holding only the tracking flag, without ViewData, so
    // option, source and modal flag are not passed on.
    viewStateSaver.saveState(
      CreditCardView::class, when {
      spreedlyKey != null -> AddCreditCardViewState(
        AddCreditCardViewState.ViewData(
          spreedlyKey = spreedlyKey,
          paymentMethodOption = paymentMethodOption,
          source = source,
          isModalFlow = isModalFlow
        ),
        shouldTrackProfileVerificationEvent
      )
      else -> AddCreditCardViewState(shouldTrackProfileVerificationEvent = shouldTrackProfileVerificationEvent)
    }
    )

    if (shouldBeRootFragment) {
      loadRootFragment(CreditCardPaymentMethodFragment())
    } else {
      loadFragment(CreditCardPaymentMethodFragment())
    }
  }

  override fun showPopup(popupDisplay: PopupDisplay2) {
    // The dialog is tagged with the same class name used as the state key, so a second show under
    // that tag can be recognised by the fragment manager.
    viewStateSaver.saveState(PopupDisplayView::class, PopupData(toPopupDisplay(popupDisplay)))
    PopupDisplayDialogFragment().show(getFragmentManager(), PopupDisplayView::class.java.name)
  }

  override fun openGatewayFlow(gatewayType: GatewayType, shouldTrackProfileVerificationEvent: Boolean) {
    val param = AddExternalPaymentMethodGatewayActivity
            .argsFactory.createArgs(gatewayType.value, shouldTrackProfileVerificationEvent)

    activityNavigator.navigateWithExtrasTo(
      AddExternalPaymentMethodGatewayActivity::class.java,
      param,
      24
    )
  }
}
