/*
 * Implements ExternalNavigator. It launches activities through Navigator2, and for back navigation
 * it checks both the fragment back stack and the current authenticator state.
 */
package authenticator

import androidx.fragment.app.FragmentManager
import app.authentication.AuthenticatorStateReader
import app.navigation2.Navigator2
import app.ui.popToLastFragment
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity
import com.cydaza.rider.web.PublicWebActivity
import com.cydaza.rider.web.WebView2

class ExternalNavigatorImpl(
    private val fragmentManager: FragmentManager,
    private val activityNavigator: Navigator2,
    private val getAuthenticatorStateUseCase: AuthenticatorStateReader
) : ExternalNavigator {

    override fun openUrl(url: String) {
        // The URL travels in the bundle built by WebView2.createBundle and is passed as extras to
        // PublicWebActivity.
        activityNavigator.navigateWithExtrasTo(
            PublicWebActivity::class.java,
            WebView2.createBundle(url)
        )
    }

    override fun openAdminScreen() {
        activityNavigator.navigateTo(AdminNoAuthActivity::class.java)
    }

    override fun goBack() {
        // The authenticator state is read fresh on every back press rather than cached.
        val hasCurrentMethod = getAuthenticatorStateUseCase.execute().currentMethod() != null
        val fragmentCount = fragmentManager.backStackEntryCount
        // If the stack has entries, a set current method pops with popToLastFragment, otherwise
        // exactly one entry is popped at once. If the stack is empty, the activity navigator
        // handles back.
        if (fragmentCount > 0) {
            if (hasCurrentMethod) {
                fragmentManager.popToLastFragment()
            } else {
                fragmentManager.popBackStackImmediate()
            }
        } else {
            activityNavigator.goBack()
        }
    }
}
