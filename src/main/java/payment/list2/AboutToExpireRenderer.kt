/*
 * Renders a card whose status is about to expire, reusing the selectable card binding and changing
 * only the subtitle color.
 */
package payment.list2

import android.view.View
import app.ui.getColorCompat
import com.solvovo.passenger.android.R
import payment.list2.PaymentRendererBuilder.PaymentMethodsInteractionListener

internal class AboutToExpireRenderer(
    interactionListener: PaymentMethodsInteractionListener
) : SelectablePaymentMethodRenderer(interactionListener)
{
    override fun onViewAttached(rootView: View) {
    }

    override fun bind()
    {
        super.bind()

        with(binding.paymentMethodInfo)
        {
            // The subtitle turns the negative action color as a warning. The base bind sets no
            // subtitle color, so this always applies after super.bind().
            methodSubTitle.setTextColor(view().context.getColorCompat(R.color.default_action_negative))
        }
    }

    override fun onViewDetached(rootView: View) {
    }
}
