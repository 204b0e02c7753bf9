package app.discount

import destinations.DiscountType
import presentation.base.StatefulScreen

/**
 * The vouchers screen as its presenter drives it; a promotions link's state is saved under it.
 */
interface CollapsedTopBarContent : StatefulScreen {
    fun showLoading()
    fun hideLoading()
    fun showDivider()
    fun hideDivider()
    fun showDiscountNotAppliedButton()
    fun hideDiscountNotAppliedButton()
    fun hideEmptyView()
    fun showEmptyView(alliancesNavTarget: DiscountType)
}
