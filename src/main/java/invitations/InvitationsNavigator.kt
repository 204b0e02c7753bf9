/*
 * Navigation for the invitations flow inside one activity. Fragments are swapped into
 * R.id.container, and web pages open by saving a WebViewState and then starting WebActivity. Share
 * text goes to the activity's share helper.
 */
package invitations

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.navigation2.Navigator2
import app.invitations2.InvitationsHomeFragment
import app.ui.clearBackStack
import app.viewstate.ViewStateWriter
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import com.cydaza.rider.presentation.utils.shareText
import com.cydaza.rider.web.WebActivity
import com.solvovo.passenger.android.R
import invitation.MyInvitesFragment

open class InvitationsNavigator(
    protected open val activity: AppCompatActivity,
    protected open val viewStateSaver: ViewStateWriter,
    protected open val activityNavigator: Navigator2
) {

    /**
     * Pops one fragment if the back stack has any; otherwise it finishes the activity, so going
     * back from the root screen closes it.
     */
    fun goBack() {
        val supportFragmentManager = fragmentManager
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    fun openUrl(url: String) {
        val webViewState = WebViewState(url, null, true)
        viewStateSaver.saveState(WebViewEvents::class, webViewState)
        activityNavigator.navigateTo(WebActivity::class.java)
    }

    /**
     * The list fragment is added to the back stack, so goBack returns to the previous fragment.
     */
    fun showInvitationsList() {
        fragmentManager.beginTransaction()
            .replace(R.id.container, MyInvitesFragment())
            .addToBackStack("javaClass")
            .commit()

    }

    /**
     * Clears the back stack and adds no entry, so the home fragment becomes the root and a later
     * goBack finishes the activity.
     */
    fun showInvitationsFragment() {
        clearBackStack(fragmentManager)
        fragmentManager.beginTransaction()
            .replace(R.id.container, InvitationsHomeFragment())
            .commit()

    }

    fun shareInvitation(
        shareTitle: String = activity.getString(R.string.obvador_sharepromo_share_invite_title),
        shareMessage: String
    ) {
        launchShareSheet(shareTitle, shareMessage)
    }

    private fun launchShareSheet(title: String, body: String) {
        activity.shareText(title, body)
    }
}
