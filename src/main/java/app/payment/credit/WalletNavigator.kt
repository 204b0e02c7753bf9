/*
 * Declares the wallet screen's navigation: adding credit, the help center and going back.
 */
package app.payment.credit

interface WalletNavigator {
    fun openAddCredit()

    fun openHelpCenter()

    fun goBack()
}
