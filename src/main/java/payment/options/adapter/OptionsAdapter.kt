package payment.options.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PaymentMethodOptionBinding
import app.core.PaymentMethodOptionUI
import app.renderer.BaseViewHolder
import app.ui.hide
import app.ui.show
import destinations.DiscountType

/** The rows of the payment method options list and what a tap on them reports. */
object OptionsAdapter {

    interface OptionClickListener {
        fun onPaymentMethodOptionSelected(paymentMethodOption: PaymentMethodOptionUI)
        fun onAlliancesTargetSelected(alliancesNavTarget: DiscountType)
    }

    /** One option: its title and, when it has one, its subtitle; a tap selects it. */
    class OptionRenderer(private val listener: OptionClickListener) : BaseViewHolder<PaymentMethodOptionUI>() {
        private lateinit var binding: PaymentMethodOptionBinding

        override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
            binding = PaymentMethodOptionBinding.inflate(inflater, parent, false)
            binding.root.setOnClickListener { listener.onPaymentMethodOptionSelected(content()) }
            return binding.root
        }

        override fun bind() {
            binding.methodTitle.text = content().title
            content().subtitle?.let {
                binding.methodSubTitle.text = it
                binding.methodSubTitle.show()
            } ?: binding.methodSubTitle.hide()
        }
    }
}
