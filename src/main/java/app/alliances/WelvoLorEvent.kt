/*
 * Registers three renderers in init and maps each item to the renderer class that draws it. A
 * banner click calls the listener's onAlliancesTargetSelected with the clicked value.
 */
package app.alliances

import app.core.PaymentMethodListItem
import app.core.PaymentMethodOptionUI
import app.renderer.AdapterBuilder
import payment.list.PaymentMethodUiItem.AlliesDiscountBanner
import payment.list2.AlliesBannerRenderer
import payment.list2.LoadingRenderer
import payment.options.adapter.OptionsAdapter

/** The renderers of the payment method options list: the options, the allies banner, and loading rows. */
class WelvoLorEvent(listener: OptionsAdapter.OptionClickListener) : AdapterBuilder<PaymentMethodListItem>() {

    init {
        setRenderers(listOf(
            LoadingRenderer(),
            OptionsAdapter.OptionRenderer(listener),
            AlliesBannerRenderer { listener.onAlliancesTargetSelected(it) }
        ))
    }

    /**
     * An item that is neither an option nor the allies banner gets LoadingRenderer. Every class
     * returned here is one of those registered in init.
     */
    override fun rendererClassFor(content: PaymentMethodListItem): Class<*> = when (content) {
        is PaymentMethodOptionUI -> OptionsAdapter.OptionRenderer::class.java
        is AlliesDiscountBanner -> AlliesBannerRenderer::class.java
        else -> LoadingRenderer::class.java
    }
}
