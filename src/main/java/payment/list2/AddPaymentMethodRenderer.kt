/*
 * Renders the row for adding a payment method. createView inflates the shared item layout and
 * sends taps on its root to the listener's onAddClick. Each bind makes the container clickable or
 * not, and dims it, based on the item's isEnabled flag.
 */
package payment.list2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PaymentMethodItemBinding
import app.renderer.BaseViewHolder
import java.lang.ref.WeakReference
import payment.list.PaymentMethodUiItem.AddPaymentMethodUI as AddPaymentMethodItem
import payment.list2.PaymentRendererBuilder.PaymentMethodsInteractionListener
import com.solvovo.passenger.android.R

internal class AddPaymentMethodRenderer(
    private val interactionListener: PaymentMethodsInteractionListener
): BaseViewHolder<AddPaymentMethodItem>()
{
    private lateinit var binding: PaymentMethodItemBinding
    /**
     * Taps go through this weak reference, so onRootClick does nothing once the reference has been
     * cleared.
     */
    private val listenerRef = WeakReference(interactionListener)

    override fun onViewAttached(rootView: View) {
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View
    {
        binding = PaymentMethodItemBinding.inflate(inflater, parent, false)
        binding.root.setOnClickListener { onRootClick() }

        return binding.root
    }

    override fun bind()
    {
        with(binding)
        {
            // PaymentMethodsAdapter sets isEnabled to false while a selection is in progress.
            // updateSelection or refreshStates set it back to true. The two alpha levels come from
            // dimension resources.
            if(content().isEnabled)
            {
                container.isClickable = true
                container.alpha = context().resources.getFloat(R.dimen.enabled_alpha)
            }
            else
            {
                container.isClickable = false
                container.alpha = context().resources.getFloat(R.dimen.disabled_alpha)
            }
        }
    }

    private fun onRootClick()
    {
        listenerRef.get()?.onAddClick()
    }

    override fun onViewDetached(rootView: View) {
    }
}
