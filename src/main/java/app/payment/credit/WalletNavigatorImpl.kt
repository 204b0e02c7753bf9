/*
 * Fulfils WalletNavigator by delegating add-credit and back to the activity navigator, and opens
 * the same help-center article as CreditNavigatorImpl through the web navigator.
 */
package app.payment.credit

import app.navigation2.Navigator2
import app.navigation2.WebNavigator

class WalletNavigatorImpl(
    private val activityNavigator: Navigator2,
    private val webNavigator: WebNavigator,
) : WalletNavigator {
    /**
     * Uses the navigator's own openAddCredit rather than starting AddCreditCodeActivity with a
     * request code, as CreditNavigatorImpl does.
     */
    override fun openAddCredit() {
        activityNavigator.openAddCredit()
    }

    override fun openHelpCenter() {
        val link = "https://help.rides.example/hc/articles/11098510199570?open=blank"
        webNavigator.openLink(url = link)
    }

    override fun goBack() {
        activityNavigator.goBack()
    }
}
