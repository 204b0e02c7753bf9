/*
 * Saved list state; both fields default to null, which leaves loading unaffected.
 */
package vouchers.list

import app.viewstate.ViewState

data class VouchersListViewState(val vouchersCount: Int? = null, val promoCode: String? = null) : ViewState
