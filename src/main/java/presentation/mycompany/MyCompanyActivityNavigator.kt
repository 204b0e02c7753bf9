/*
 * Implements MyCompanyNavigator for MyCompanyActivity, showing each company screen by replacing
 * the fragment in R.id.myCompanyContainer or by starting another activity. Screens that need input
 * get it through viewStateSaver: the value is saved under a class key first, and only then is the
 * fragment replaced or the activity started. Each replaceFragment call passes the fragment's class
 * name as the name, together with a companion factory that builds that same class. goBack pops the
 * fragment back stack while more than one entry remains, and otherwise closes the activity.
 */
package presentation.mycompany

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import company.editemail.EditEmailFragment
import company.editemail.EditEmailView
import company.editemail.EditEmailViewState
import app.company.billing.MyCompanyBillingFragment
import app.company.userform.MyCompanyUserFormFragment
import app.company.userform.UserFormBase
import app.companyinfo.MyCompanyInfoFragment
import app.company.userform.UserItem
import app.company.usersection.ActivationStatus
import app.company.usersection.MyCompanyUserSectionFragment
import app.company.usersection.MyCompanyUserSectionSnapshot
import app.company.usersection.MyCompanyUserSectionViewModelKey
import app.mycompany.stats.MyCompanyUserStatsFragment
import app.nordania.NordaNiaFragment
import app.link.AppLinkState
import app.navigation2.Navigator2
import app.ui.replaceFragment
import app.viewstate.ViewStateWriter
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import domain.company.BillingEmail
import com.cydaza.rider.presentation.company.MyCompanyActivity
import com.cydaza.rider.presentation.utils.shareText
import com.cydaza.rider.web.WebActivity
import com.solvovo.passenger.android.R
import fleet.FleetFragment
import user.EmailField

class MyCompanyActivityNavigator(
    private val activity: MyCompanyActivity,
    private val viewStateSaver: ViewStateWriter,
    private val activityNavigator: Navigator2,
) : MyCompanyNavigator {

    /**
     * Read from the activity on every access rather than cached.
     */
    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override fun showUser(
        userId: String,
        userName: String,
        userPhotoUrl: String,
        userState: EmailField,
        userExternalUrl: String,
    ) {
        // The user data is stored under the UserFormBase key before the fragment replace is
        // requested.
        viewStateSaver.saveState(
            UserFormBase::class,
            UserItem(
                userId = userId,
                userName = userName,
                userPhotoUrl = userPhotoUrl,
                userState = userState,
                userExternalUrl = userExternalUrl,
            ),
        )
        fragmentManager.replaceFragment(
            name = MyCompanyUserFormFragment::class.java.name,
            fragment = ::newUserFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    override fun openExternalUrl(url: String) {
        // This does not open a browser: the URL is parsed into a Uri and handed to the journey
        // activity as an AppLinkState, with the back stack cleared.
        activityNavigator.goToJourneyActivityClearingBackStack(appLinkState = AppLinkState(Uri.parse(url)))
    }

    override fun showEmails(selectedEmail: BillingEmail?, emails: List<BillingEmail>) {
        // selectedEmail may be null, and it is stored unchanged next to the full list under the
        // EditEmailView key.
        viewStateSaver.saveState(
            EditEmailView::class,
            EditEmailViewState(
                selectedEmail = selectedEmail,
                emails = emails,
            ),
        )
        fragmentManager.replaceFragment(
            name = EditEmailFragment::class.java.name,
            fragment = ::newEmailFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    /**
     * The company-info action shows MyCompanyUserStatsFragment; the name and the factory both
     * point to that class.
     */
    override fun showCompanyInfo() {
        fragmentManager.replaceFragment(
            name = MyCompanyUserStatsFragment::class.java.name,
            fragment = ::newCompanyInfoFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    override fun showSection(section: ActivationStatus) {
        // The chosen ActivationStatus is wrapped in a snapshot keyed by
        // MyCompanyUserSectionViewModelKey before the section fragment is shown.
        viewStateSaver.saveState(
            MyCompanyUserSectionViewModelKey::class,
            MyCompanyUserSectionSnapshot(section),
        )
        fragmentManager.replaceFragment(
            name = MyCompanyUserSectionFragment::class.java.name,
            fragment = ::newSectionFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    /**
     * MyCompanyPresenter.showDefaultScreen lands here, so FleetFragment is the screen shown by
     * default.
     */
    override fun showMembers() {
        fragmentManager.replaceFragment(
            name = FleetFragment::class.java.name,
            fragment = ::newFleetFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    override fun showInvoices() {
        fragmentManager.replaceFragment(
            name = MyCompanyBillingFragment::class.java.name,
            fragment = ::newInvoicesFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    override fun goBack() {
        // With 3 entries, the pop leaves 2; with 1 entry or none, the activity finishes instead of
        // popping.
        when {
            fragmentManager.backStackEntryCount > 1 -> fragmentManager.popBackStack()
            else -> activity.finish()
        }
    }

    override fun shareUrl(url: String) {
        // The alert title comes from a string resource, and the URL is sent as the body text.
        activity.shareText(
            title = activity.getString(R.string.my_company_share_alert_button_title),
            body = url,
        )
    }

    /**
     * The payments action shows MyCompanyInfoFragment; the name and the factory match.
     */
    override fun showPayments() {
        fragmentManager.replaceFragment(
            name = MyCompanyInfoFragment::class.java.name,
            fragment = ::newPaymentsFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    override fun openWebPage(url: String) {
        // No title is set, and the page is flagged as authenticated; this state is saved under
        // WebViewEvents before WebActivity is started.
        val value = WebViewState(
            url = url,
            title = null,
            authenticated = true,
        )
        viewStateSaver.saveState(WebViewEvents::class, value)
        activityNavigator.navigateTo(WebActivity::class.java)
    }

    /**
     * The tag is the class name of the fragment the factory builds, NordaNiaFragment.
     */
    override fun showSettings() {
        fragmentManager.replaceFragment(
            name = NordaNiaFragment::class.java.name,
            fragment = ::newSettingsFragment,
            containerId = R.id.myCompanyContainer,
        )
    }

    /**
     * Each factory takes no arguments and returns a new instance of the fragment named in its
     * matching replaceFragment call.
     */
    companion object {

        private fun newCompanyInfoFragment(): Fragment = MyCompanyUserStatsFragment()

        private fun newSectionFragment(): Fragment = MyCompanyUserSectionFragment()

        private fun newFleetFragment(): Fragment = FleetFragment()

        private fun newInvoicesFragment(): Fragment = MyCompanyBillingFragment()

        private fun newSettingsFragment(): Fragment = NordaNiaFragment()

        private fun newPaymentsFragment(): Fragment = MyCompanyInfoFragment()

        private fun newEmailFragment(): Fragment = EditEmailFragment()

        private fun newUserFragment(): Fragment = MyCompanyUserFormFragment()
    }

}
