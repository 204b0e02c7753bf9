package com.cydaza.rider.creditcardhelperview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R

/**
 * The card drawn above the card form: the brand's icon while the number or expiry is typed, and
 * where the security code is printed while it is typed.
 */
class CreditCardHelpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The field being typed. */
    enum class HelpType { NUMBER, DATE, CVV }

    /** The card's layout: American Express prints its code on the front. */
    enum class CardType { AMEX, DEFAULT }

    private val card = ImageView(context)
    private var marker = HelpType.NUMBER
    private var layout = CardType.DEFAULT
    @DrawableRes
    private var icon: Int? = null

    init {
        addView(card)
    }

    fun setMarkerState(state: HelpType) {
        marker = state
        draw()
    }

    fun setCardLayout(type: CardType) {
        layout = type
        draw()
    }

    fun setCardIcon(@DrawableRes resId: Int?) {
        icon = resId
        draw()
    }

    private fun draw() {
        val shown = when {
            marker == HelpType.CVV -> if (layout == CardType.AMEX) R.drawable.il_credit_cvv_amex else R.drawable.il_credit_cvv
            else -> icon
        }
        if (shown == null) card.setImageDrawable(null) else card.setImageResource(shown)
    }
}
