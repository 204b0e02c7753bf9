/*
 * Screen contract the vouchers presenter drives: empty, error and content states, loading,
 * alliances target and discount rendering.
 */
package vouchers.list

import destinations.DiscountType
import presentation.base.StatefulScreen

interface VouchersListView : StatefulScreen {
    fun showEmptyState()
    fun showErrorState()
    fun showDiscountsContent()
    fun hideLoading()
    fun showAlliancesTarget(alliancesTarget: DiscountType)
    fun renderDiscounts(discountsState: DiscountsState)
}
