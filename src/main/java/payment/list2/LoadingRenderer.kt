/*
 * Shows a loading placeholder for the empty item. It only inflates view_payments_loading, and bind
 * and the attach and detach hooks do nothing.
 */
package payment.list2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseViewHolder
import com.solvovo.passenger.android.R
import payment.list.PaymentMethodUiItem.EmptyPaymentMethodItem

internal class LoadingRenderer : BaseViewHolder<EmptyPaymentMethodItem>()
{

    override fun onViewAttached(rootView: View) {
    }

    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup): View {
        return layoutInflater.inflate(R.layout.view_payments_loading, viewGroup, false)
    }

    override fun bind() {
    }

    override fun onViewDetached(rootView: View) {
    }
}
