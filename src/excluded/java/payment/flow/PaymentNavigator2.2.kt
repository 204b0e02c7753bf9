package payment.flow

import domain.payment.GatewayType
import domain.payment.PaymentMethodOption
import domain.payment.PopupDisplay2
import popupdisplay.PopupData
import popupdisplay.PopupDisplayDialogFragment
import popupdisplay.PopupDisplayView
import popupdisplay.toPopupDisplay

/*
 * The rest of PaymentNavigator2 (src/main/java/payment/flow/PaymentNavigator2.kt): the routes to
 * the payment screens that do not compile yet (the popup dialog;
 * the options, add-method, debt, gateway-page, browser-tab and card routes and loadFragment are in). They go back into the class once their
 * screens come into the build.
 */
open class PaymentNavigator2 {

  override fun showPopup(popupDisplay: PopupDisplay2) {
    // The dialog is tagged with the same class name used as the state key, so a second show under
    // that tag can be recognised by the fragment manager.
    viewStateSaver.saveState(PopupDisplayView::class, PopupData(toPopupDisplay(popupDisplay)))
    PopupDisplayDialogFragment().show(getFragmentManager(), PopupDisplayView::class.java.name)
  }
}
