/*
 * Result states for adding a voucher. Dismissal is the only one defined.
 */
package app.voucher.add

import viewstate.UiState

sealed class VouchersAddResult : UiState {
    class Dismissed : VouchersAddResult()
}
