/*
 * Declares the navigation actions for the company screens: switching screens, going back, sharing,
 * and opening URLs. MyCompanyActivityNavigator implements it, and MyCompanyPresenter calls it.
 */
package presentation.mycompany

import app.company.usersection.ActivationStatus
import domain.company.BillingEmail
import user.EmailField

interface MyCompanyNavigator {

    fun showCompanyInfo()

    fun showMembers()

    fun showInvoices()

    fun goBack()

    fun showPayments()

    fun shareUrl(url: String)

    fun showSettings()

    fun showUser(userId: String, userName: String, userPhotoUrl: String, userState: EmailField, userExternalUrl: String)

    fun showEmails(selectedEmail: BillingEmail?, emails: List<BillingEmail>)

    fun openExternalUrl(url: String)

    fun showSection(section: ActivationStatus)

    fun openWebPage(url: String)
}
