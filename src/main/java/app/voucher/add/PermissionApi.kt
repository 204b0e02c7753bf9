package app.voucher.add

import presentation.base.StatefulScreen

/**
 * The add-a-code screen as its presenter drives it. Its key also carries the code it opens with
 * (VouchersAddViewState) and the claim's result for the list (VouchersAddResult).
 */
interface PermissionApi : StatefulScreen {
    fun setCode(code: String?)
    fun showLoading()
    fun hideLoading()
    fun showAddCodeButton()
    fun hideAddCodeButton()
    fun showHelpButton()
    fun hideHelpButton()
    fun showError(error: String)
    fun hideKeyboard()
}
