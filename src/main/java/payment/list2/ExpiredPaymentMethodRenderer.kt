/*
 * Renders an expired card. After the base bind, it greys the subtitle, shows an expired alert flag
 * with an icon, and hides the selection check box.
 */
package payment.list2

import android.view.View
import app.ui.animateVisibility
import app.ui.getColorCompat
import app.ui.hide
import app.ui.setLeftDrawable
import com.solvovo.passenger.android.R
import payment.list2.PaymentRendererBuilder.PaymentMethodsInteractionListener

internal class ExpiredPaymentMethodRenderer(
    interactionListener: PaymentMethodsInteractionListener
) : PaymentMethodRenderer(interactionListener)
{
    override fun onViewAttached(rootView: View) {
    }

    override fun bind()
    {
        super.bind()

        with(binding)
        {
            paymentMethodInfo.methodSubTitle.setTextColor(view().context.getColorCompat(R.color.default_body_text_secondary))
            alertFlag.setText(R.string.expired)
            alertFlag.setLeftDrawable(R.drawable.ic_pm_alert_icon)
            // The flag and the delete button swap: while deleteButtonEnabled is true, the base
            // bind shows the delete button and this hides the flag.
            alertFlag.animateVisibility(! content().uiState.deleteButtonEnabled)
            methodSelected.hide()
        }
    }

    override fun onViewDetached(rootView: View) {
    }
}
