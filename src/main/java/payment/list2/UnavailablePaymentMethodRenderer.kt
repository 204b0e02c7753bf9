/*
 * Renders cards whose status is UNAVAILABLE or UNSUPPORTED. After the base bind, it greys the
 * subtitle, shows an unavailable alert flag with an icon, and hides the selection check box.
 */
package payment.list2

import android.view.View
import app.ui.animateVisibility
import app.ui.getColorCompat
import app.ui.hide
import app.ui.setLeftDrawable
import com.solvovo.passenger.android.R
import payment.list2.PaymentRendererBuilder.PaymentMethodsInteractionListener

internal class UnavailablePaymentMethodRenderer(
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
            alertFlag.setText(R.string.payment_method_unavailable)
            alertFlag.setLeftDrawable(R.drawable.ic_pm_alert_icon)
            // The flag is hidden while deleteButtonEnabled is true, so the flag and the delete
            // button never appear at the same time.
            alertFlag.animateVisibility(content().uiState.deleteButtonEnabled.not())
            methodSelected.hide()
        }
    }

    override fun onViewDetached(rootView: View) {
    }
}
