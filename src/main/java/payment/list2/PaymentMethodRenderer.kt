/*
 * Base renderer for payment method cards, extended for each status. createView inflates the
 * binding and sends root taps to onPaymentMethodSelected. bind fills in the title, an optional
 * subtitle and the icon, wires the delete button, and then applies the card's uiState to the
 * progress bar, the delete button and the container. Subclasses call super.bind() first and then
 * restyle the shared binding. The listener property is nullable and every callback goes through
 * ?., so nothing is called when it yields null.
 */
package payment.list2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PaymentMethodViewBinding
import app.delegate.WeakProperty
import app.renderer.BaseViewHolder
import app.ui.animateVisibility
import app.ui.getColorCompat
import app.ui.hide
import app.ui.setImage
import app.ui.show
import com.solvovo.passenger.android.R
import payment.list.PaymentMethodUiState
import payment.list.PaymentMethodUiItem.PaymentMethod as PaymentMethodCard
import payment.list2.PaymentRendererBuilder.PaymentMethodsInteractionListener

internal abstract class PaymentMethodRenderer(
    interactionListener: PaymentMethodsInteractionListener
) : BaseViewHolder<PaymentMethodCard>()
{
    private val paymentMethodsInteractionListener: PaymentMethodsInteractionListener? by WeakProperty(interactionListener)
    /**
     * Set in createView. It is protected so subclasses can adjust the same views after
     * super.bind().
     */
    protected lateinit var binding: PaymentMethodViewBinding

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View
    {
        binding = PaymentMethodViewBinding.inflate(inflater, parent, false)
        // content() is evaluated at tap time, so the callback receives whichever item is bound
        // then.
        binding.root.setOnClickListener { paymentMethodsInteractionListener?.onPaymentMethodSelected(content()) }

        return binding.root
    }

    override fun bind()
    {
        with(binding)
        {
            paymentMethodInfo.methodTitle.text = content().title.resolve(context())
            // A null, empty or blank subtitle hides the subtitle view instead of leaving an empty
            // line.
            val subtitle = content().subtitle?.resolve(context())?.takeIf { it.isNotBlank() }

            if(subtitle == null) paymentMethodInfo.methodSubTitle.hide() else
            {
                paymentMethodInfo.methodSubTitle.show()
                paymentMethodInfo.methodSubTitle.text = subtitle
            }

            paymentMethodInfo.methodIcon.setImage(content().icon)

            deleteButton.setOnClickListener { paymentMethodsInteractionListener?.onDeleteClick(content()) }
            bindUiState(content().uiState)
        }
    }

    private fun alphaFor(uiState: PaymentMethodUiState): Float
    {
        // OPAQUE maps to enabled_alpha and TRANSPARENT to disabled_alpha. The when has no else
        // branch, so a new BackgroundStyle will not compile until it is mapped here.
        val resId = when(uiState.background)
        {
            PaymentMethodUiState.BackgroundStyle.OPAQUE -> R.dimen.enabled_alpha
            PaymentMethodUiState.BackgroundStyle.TRANSPARENT -> R.dimen.disabled_alpha
        }

        return context().resources.getFloat(resId)
    }

    private fun indeterminateTintFor(uiState: PaymentMethodUiState): ColorStateList?
    {
        // Only ProgressUiState and LoadingUiState get a tint, the active and negative info colors
        // respectively. Every other state returns null, so a reused view does not keep an earlier
        // tint.
        val tintColor = when(uiState)
        {
            is PaymentMethodUiState.ProgressUiState -> context().getColorCompat(R.color.default_info_active)
            is PaymentMethodUiState.LoadingUiState -> context().getColorCompat(R.color.default_info_negative)

            is PaymentMethodUiState.Default,
            is PaymentMethodUiState.Selected,
            is PaymentMethodUiState.Editable,
            is PaymentMethodUiState.Expired -> return null
        }

        return ColorStateList.valueOf(tintColor)
    }

    private fun bindUiState(uiState: PaymentMethodUiState)
    {
        binding.methodProgress.animateVisibility(uiState.isProgressVisible())
        binding.methodProgress.indeterminateTintList = indeterminateTintFor(uiState)

        binding.deleteButton.animateVisibility(uiState.deleteButtonEnabled)
        // The button can be visible yet not clickable: while isLoading is true, for example during
        // another card's selection, deletes are blocked.
        binding.deleteButton.isClickable = uiState.deleteButtonEnabled && uiState.isLoading.not()

        // Alpha, selection and clickability are reset on every bind, because views are reused for
        // different items.
        binding.container.alpha = alphaFor(uiState)
        binding.container.isSelected = uiState.isViewSelected()
        binding.container.isClickable = uiState.viewClickable
    }
}
