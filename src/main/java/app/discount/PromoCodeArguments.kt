package app.discount

import app.viewstate.ViewState

/** What a promotions link hands the promotions screen: the code to show and whether to claim it at once. */
data class PromoCodeArguments(
    val promoCode: String?,
    val autoClaim: Boolean,
) : ViewState
