/*
 * Adds selection display for cards that can be chosen. After the base bind, it shows or hides the
 * check box according to uiState, checks it only in the Selected state, and hides the alert flag.
 */
package payment.list2

import app.ui.animateVisibility
import app.ui.hide
import payment.list.PaymentMethodUiState
import payment.list2.PaymentRendererBuilder.PaymentMethodsInteractionListener

internal abstract class SelectablePaymentMethodRenderer(
    interactionListener: PaymentMethodsInteractionListener
) : PaymentMethodRenderer(interactionListener)
{
    override fun bind()
    {
        super.bind()
        with(binding)
        {
            methodSelected.animateVisibility(content().uiState.isSelectedBoxVisible())

            methodSelected.isChecked = content().uiState is PaymentMethodUiState.Selected

            alertFlag.hide()
        }
    }
}
