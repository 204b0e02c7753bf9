/*
 * Renders the allies discount banner. The whole card is a click target that passes the item's
 * alliancesNavTarget to the callback that PaymentRendererBuilder supplies. bind builds the banner
 * text from two string resources and makes part of it bold.
 */
package payment.list2

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AlliesDiscountBannerBinding
import app.renderer.BaseViewHolder
import app.ui.applySpan
import app.view.setClickAction
import com.solvovo.passenger.android.R
import destinations.DiscountType
import payment.list.PaymentMethodUiItem.AlliesDiscountBanner as AlliesDiscountBannerItem

internal class AlliesBannerRenderer(
    private val onClick: (DiscountType) -> Unit
) : BaseViewHolder<AlliesDiscountBannerItem>()
{
    private lateinit var binding: AlliesDiscountBannerBinding

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View
    {
        binding = AlliesDiscountBannerBinding.inflate(inflater, parent, false)
        binding.root.setClickAction { onCardClick() }

        return binding.root
    }

    override fun bind()
    {
        val title = context().getString(R.string.allies_banner_highlighted_text)
        val message = context().getString(R.string.allies_banner_message)
        // Highlight the title text inside the banner message
        val styledMessage = message.applySpan(title, StyleSpan(Typeface.BOLD))

        binding.bannerTitle.text = styledMessage
    }

    /**
     * content() is read when the tap happens, so the callback gets the target of the item bound at
     * that moment, not the one bound when createView set the click action.
     */
    private fun onCardClick() = onClick(content().alliancesNavTarget)
}
