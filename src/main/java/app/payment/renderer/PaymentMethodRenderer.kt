/*
 * Builds the rows of a PaymentMethodItem list. rendererClassFor picks a row class for each item,
 * and init registers the renderers for those classes. MethodRow and OptionRow share TitleRow: it
 * inflates the option layout with the subtitle hidden, sets the title on each bind and forwards
 * taps to PaymentMethodListener with the row's content.
 */
package app.payment.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PaymentMethodOptionBinding
import app.payment.debt.CategoryBarContract
import app.payment.debt.CategoryBarPresenter
import app.payment.debt.PaymentMethodItem
import app.renderer.AdapterBuilder
import app.renderer.BaseViewHolder
import app.ui.hide
import payment.list2.LoadingRenderer

/** Taps on the debt screen's rows. */
interface PaymentMethodListener {
    /**
     * Called only by the list's owner. None of the renderers shown here call it.
     */
    fun onRetryClicked()
    fun onPaymentMethodOptionClicked(paymentMethodOption: CategoryBarContract)
    fun onPaymentMethodClicked(paymentMethod: CategoryBarPresenter)
}

/** The debt screen's rows: the rider's methods, the options to add one, and loading rows. */
class PaymentMethodRenderer(listener: PaymentMethodListener) : AdapterBuilder<PaymentMethodItem>() {

    init {
        // Registers one renderer for each class that rendererClassFor can return.
        setRenderers(listOf(LoadingRenderer(), MethodRow(listener), OptionRow(listener)))
    }

    /**
     * Any item that is neither a presenter nor a contract is drawn as a loading row, so a new
     * PaymentMethodItem kind falls through to LoadingRenderer unless it gets a branch here.
     */
    override fun rendererClassFor(content: PaymentMethodItem): Class<*> = when (content) {
        is CategoryBarPresenter -> MethodRow::class.java
        is CategoryBarContract -> OptionRow::class.java
        else -> LoadingRenderer::class.java
    }

    /** A row with a title and no subtitle; a tap goes to onTap with its content. */
    abstract class TitleRow<T> : BaseViewHolder<T>() {
        /**
         * Assigned in createView. Using it in bind before createView has run throws, because it is
         * lateinit.
         */
        private lateinit var binding: PaymentMethodOptionBinding

        abstract fun title(content: T): String

        abstract fun onTap(content: T)

        override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
            binding = PaymentMethodOptionBinding.inflate(inflater, parent, false)
            // The subtitle is hidden once, when the view is made, and bind never shows it again.
            binding.methodSubTitle.hide()
            // content() is read when the row is tapped, not when the view is made.
            binding.root.setOnClickListener { onTap(content()) }
            return binding.root
        }

        override fun bind() {
            binding.methodTitle.text = title(content())
        }
    }

    /**
     * A rider's method is titled from its wrapped paymentMethod, and a tap reports the presenter
     * item.
     */
    class MethodRow(private val listener: PaymentMethodListener) : TitleRow<CategoryBarPresenter>() {
        override fun title(content: CategoryBarPresenter) = content.paymentMethod.title
        override fun onTap(content: CategoryBarPresenter) = listener.onPaymentMethodClicked(content)
    }

    /**
     * An addable option is titled from paymentMethodOption, and a tap reports the contract item.
     */
    class OptionRow(private val listener: PaymentMethodListener) : TitleRow<CategoryBarContract>() {
        override fun title(content: CategoryBarContract) = content.paymentMethodOption.title
        override fun onTap(content: CategoryBarContract) = listener.onPaymentMethodOptionClicked(content)
    }
}
