package app.voucher.add

import app.viewstate.ViewState

/** The code the add screen opens with: one the rider tried and the server refused. */
data class VouchersAddViewState(val code: String?) : ViewState
