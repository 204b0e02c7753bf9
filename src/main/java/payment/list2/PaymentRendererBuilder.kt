/*
 * Gives the adapter one renderer instance per item kind and picks the renderer class for each
 * item. The empty item gets the loading view, cards are split by PaymentMethodStatus, and the add
 * row and the banner each get their own renderer. All renderers share the single
 * PaymentMethodsInteractionListener, which receives add, delete, select and alliance events.
 */
package payment.list2

import app.payment.PaymentMethodStatus
import app.renderer.AdapterBuilder
import app.renderer.BaseViewHolder
import destinations.DiscountType
import payment.list.PaymentMethodUiItem
import payment.list.PaymentMethodUiItem.AddPaymentMethodUI as AddPaymentMethodItem
import payment.list.PaymentMethodUiItem.AlliesDiscountBanner as AlliesDiscountBannerItem
import payment.list.PaymentMethodUiItem.EmptyPaymentMethodItem
import payment.list.PaymentMethodUiItem.PaymentMethod as PaymentMethodCard

internal class PaymentRendererBuilder(
    listener: PaymentMethodsInteractionListener
) : AdapterBuilder<PaymentMethodUiItem>()
{
    init
    {
        // setRenderers runs during construction, and every class that rendererClassFor can return
        // has exactly one instance in this list.
        setRenderers(buildRenderers(listener))
    }

    private fun buildRenderers(listener: PaymentMethodsInteractionListener): List<BaseViewHolder<out PaymentMethodUiItem>> = listOf(
        LoadingRenderer(),
        ValidPaymentMethodRenderer(listener),
        AboutToExpireRenderer(listener),
        ExpiredPaymentMethodRenderer(listener),
        AddPaymentMethodRenderer(listener),
        UnavailablePaymentMethodRenderer(listener),
        AlliesBannerRenderer { alliancesNavTarget -> listener.onAllianceSelected(alliancesNavTarget) }
    )

    override fun rendererClassFor(content: PaymentMethodUiItem): Class<*>
    {
        return when(content)
        {
            is EmptyPaymentMethodItem -> LoadingRenderer::class.java
            is AddPaymentMethodItem -> AddPaymentMethodRenderer::class.java
            is PaymentMethodCard -> when(content.state)
            {
                PaymentMethodStatus.VALID -> ValidPaymentMethodRenderer::class.java
                PaymentMethodStatus.ABOUT_TO_EXPIRE-> AboutToExpireRenderer::class.java
                PaymentMethodStatus.EXPIRED -> ExpiredPaymentMethodRenderer::class.java
                // UNAVAILABLE and UNSUPPORTED share one renderer and so show the same unavailable
                // flag. The when has no else branch, so a new status must be mapped here before it
                // compiles.
                PaymentMethodStatus.UNAVAILABLE, PaymentMethodStatus.UNSUPPORTED -> UnavailablePaymentMethodRenderer::class.java
            }

            is AlliesDiscountBannerItem -> AlliesBannerRenderer::class.java
        }
    }

    /**
     * onAddClick comes from the add row, onPaymentMethodSelected and onDeleteClick from card taps,
     * and onAllianceSelected from the banner.
     */
    internal interface PaymentMethodsInteractionListener
    {
        fun onAddClick()
        fun onAllianceSelected(alliancesNavTarget: DiscountType)
        fun onDeleteClick(paymentMethod: PaymentMethodCard)
        fun onPaymentMethodSelected(paymentMethod: PaymentMethodCard)
    }
}
