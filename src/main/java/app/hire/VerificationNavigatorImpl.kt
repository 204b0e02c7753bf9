/*
 * Opens the verification screens through an optional Navigator2. Both ID verification paths save
 * an IdVerificationData under the IdVerificationViewState key in the ViewStateWriter and then open
 * IdVerificationActivity, and they differ only in the user agent stored. LanneVik instead receives
 * its values in a bundle. With a null navigator, each call still saves any state it writes but
 * navigates nowhere.
 */
package app.hire

import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.cydaza.rider.presentation.lannevik.LanneVikArguments
import verification.IdVerificationRequest as IdVerificationData
import verification.IdVerificationKey as IdVerificationViewState

class VerificationNavigatorImpl(
    private val activityNavigator: Navigator2?,
    private val viewStateSaver: ViewStateWriter
) : VerificationNavigator {

    override fun openIdVerification(url: String) {
        viewStateSaver.saveState(IdVerificationViewState::class, IdVerificationData(url, null))
        activityNavigator?.navigateClearingBackStack(IdVerificationActivity::class.java)
    }

    override fun openVerificationWebView(url: String, userAgent: String?) {
        val currentState = IdVerificationData(url, userAgent)
        viewStateSaver.saveState(IdVerificationViewState::class, currentState)
        activityNavigator?.navigateClearingBackStack(IdVerificationActivity::class.java)
    }

    override fun openLanneVik(
        checkId: String,
        productId: String?,
        regionId: String,
        electronicPaymentMethodDisabled: Boolean
    ) {
        val arguments = LanneVikArguments(
            checkId,
            productId,
            regionId,
            electronicPaymentMethodDisabled
        )

        val bundle = LanneVikActivity.createBundle(arguments)

        // Unlike the ID verification calls, this one uses navigateClearingTopBackStackTo and
        // passes the four arguments only through the bundle built by createBundle.
        activityNavigator?.navigateClearingTopBackStackTo(LanneVikActivity::class.java, bundle)
    }
}
