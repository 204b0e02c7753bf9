/*
 * Opens the payment screen from journey ordering. It first saves a PaymentViewState under the
 * PaymentStateHolder key, with entry point JOURNEY_ORDER and the given product id, then navigates
 * to PaymentActivity. The animated variant also sets shouldJumpToAddPaymentMethodDirectly and uses
 * a vertical slide. A null productId is stored as null.
 */
package app.journey.flow

import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.solvovo.passenger.android.R
import payment.flow.PaymentFlow
import payment.flow.PaymentStateHolder
import payment.flow.PaymentViewState

interface PaymentNavigator {

    val navigator: Navigator2?
    val router: ViewStateWriter

    fun navigateToPayment(productId: String?) = PaymentNavigatorDefaults.navigateToPaymentDefault(this, productId)
    fun navigateToPaymentAnimated(productId: String?) = PaymentNavigatorDefaults.navigateToPaymentAnimatedDefault(this, productId)

    object PaymentNavigatorDefaults {

        fun navigateToPaymentDefault(paymentNavigator: PaymentNavigator, productId: String?) {
            with(paymentNavigator) {
                router.saveState(
                    PaymentStateHolder::class,
                    PaymentViewState(
                        source = PaymentFlow.EntryPoint.JOURNEY_ORDER,
                        productId = productId
                    )
                )
                // If navigator is null, the state is still saved but no screen opens.
                navigator?.navigateTo(PaymentActivity::class.java)
            }
        }

        fun navigateToPaymentAnimatedDefault(paymentNavigator: PaymentNavigator, productId: String?) {
            with(paymentNavigator) {
                router.saveState(
                    PaymentStateHolder::class,
                    PaymentViewState(
                        source = PaymentFlow.EntryPoint.JOURNEY_ORDER,
                        productId = productId,
                        shouldJumpToAddPaymentMethodDirectly = true
                    )
                )

                // The incoming screen slides in vertically, while the outgoing one uses
                // no_animation.
                navigator?.navigateTo(
                    PaymentActivity::class.java,
                    animationIn = R.anim.push_slide_in_vertical,
                    animationOut = R.anim.no_animation
                )
            }
        }
    }
}
