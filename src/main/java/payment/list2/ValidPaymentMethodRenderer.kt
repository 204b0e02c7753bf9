/*
 * Renders a valid card that can be selected, keeping the selection display of
 * SelectablePaymentMethodRenderer.
 */
package payment.list2

import android.view.View
import app.ui.getColorCompat
import com.solvovo.passenger.android.R
import payment.list2.PaymentRendererBuilder.PaymentMethodsInteractionListener

internal class ValidPaymentMethodRenderer(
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
            // The base bind sets no subtitle color, so each subclass chooses its own. Valid cards
            // use the secondary body text color.
            methodSubTitle.setTextColor(view().context.getColorCompat(R.color.default_body_text_secondary))
        }
    }

    override fun onViewDetached(rootView: View) {
    }
}
