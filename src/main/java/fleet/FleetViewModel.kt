package fleet

import androidx.lifecycle.ViewModel
import presentation.mycompany.MyCompanyNavigator

/**
 * My company's first page (the navigator's showMembers): each of its rows opens one of the
 * company's sections.
 */
class FleetViewModel(private val companyNavigator: MyCompanyNavigator) : ViewModel() {

    fun onUsersClicked() = companyNavigator.showCompanyInfo()

    fun onBillingClicked() = companyNavigator.showInvoices()

    fun onInvoicesClicked() = companyNavigator.showSettings()

    fun onCompanyInfoClicked() = companyNavigator.showPayments()

    fun onBackClicked() = companyNavigator.goBack()
}
