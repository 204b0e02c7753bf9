/*
 * Routes an activity's screens. Fragment screens go into R.id.container through FragmentManager
 * transactions, and activity screens go through Navigator2. The home fragment is placed as the
 * root without a back-stack entry, while every other fragment screen is stacked so Back returns to
 * the previous one. Some openers prepare state first, either a saved view state or an extras
 * bundle, before launching.
 */
package app.navigation

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.documents.DriveType
import app.tordatro.DocumentValidationSource
import app.tordatro.DocumentValidationViewState
import app.tordatro.TordaTroView
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.cydaza.rider.presentation.lannevik.LanneVikArguments
import com.cydaza.rider.presentation.utils.shareText
import com.karumi.dexter.R
import admin.analyticsevents.AnalyticsEventsFragment
import experiments.ExperimentsFragment
import app.featureflags.FeatureFlagsFragment
import ui.components.ComponentsFragment
import admin.form.FormFragment
import admin.storage.StorageFragment
import admin.location.LocationFragment
import admin.network.NetworkFragment
import admin.notifications.NotificationsFragment
import home.AdminHomeFragment
import home.HomeFragment
import home.StandardHomeFragment

/**
 * Navigator that shows fragments in the container through [replaceFragment] and
 * opens activities through the activity navigator.
 */
open class FlowNavigator(
    private val activity: AppCompatActivity,
    private val activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter? = null
) {

    /**
     * true yields AdminHomeFragment and false yields StandardHomeFragment.
     */
    fun createHomeFragment(isAdminAuth: Boolean): HomeFragment<*> {
        return if (isAdminAuth) AdminHomeFragment.newInstance() else StandardHomeFragment.newInstance()
    }

    fun getFragmentManager(): FragmentManager = activity.supportFragmentManager

    /**
     * Omits addToBackStack so home stays the base screen; the admin route presenter passes true
     * and the standard one passes false.
     */
    fun showHomeFragment(isAdminAuth: Boolean) {
        getFragmentManager().beginTransaction()
            .replace(R.id.container, createHomeFragment(isAdminAuth))
            .commit()
    }

    /**
     * Every entry gets the same literal back-stack name, so entries cannot be told apart by name.
     * commit() runs asynchronously and throws IllegalStateException if called after the activity's
     * state is saved.
     */
    fun replaceFragment(fragment: Fragment) {
        getFragmentManager().beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack("javaClass")
            .commit()
    }

    fun openHostsScreen() {
        activityNavigator.navigateTo(HostsActivity::class.java)
    }

    /**
     * Despite the method name, this shows AnalyticsEventsFragment.
     */
    fun openOnboardingFragment() {
        replaceFragment(AnalyticsEventsFragment())
    }

    fun openExperimentsFragment() {
        replaceFragment(ExperimentsFragment())
    }

    fun openFeatureFlagsFragment() {
        replaceFragment(FeatureFlagsFragment())
    }

    fun openFormFragment() {
        replaceFragment(FormFragment())
    }

    fun openStorageFragment() {
        replaceFragment(StorageFragment())
    }

    fun openLocationFragment() {
        replaceFragment(LocationFragment())
    }

    fun openNetworkFragment() {
        replaceFragment(NetworkFragment())
    }

    fun openNotificationsFragment() {
        replaceFragment(NotificationsFragment())
    }

    fun openComponentsFragment() {
        replaceFragment(ComponentsFragment())
    }

    /**
     * Stores the view state keyed by TordaTroView before the launch so the new screen can read it.
     * When viewStateSaver is null, the activity launches with nothing saved.
     */
    fun openTordaTroScreen() {
        viewStateSaver?.saveState(
            TordaTroView::class,
            DocumentValidationViewState(DriveType.DriveWibleCar.rawValue, DocumentValidationSource.EMPTY)
        )

        activityNavigator.navigateTo(TordaTroActivity::class.java)
    }

    fun openLanneVikScreen() {

        // Fixed values, passed in the order of LanneVikArguments' constructor.
        val lanneVikArguments = LanneVikArguments(
            "Test",
            null,
            "regionId",
            false
        )

        // Arguments go as extras, packed by the activity's own createBundle.
        activityNavigator.navigateWithExtrasTo(
            LanneVikActivity::class.java,
            LanneVikActivity.createBundle(lanneVikArguments)
        )
    }

    fun openDevPreviewScreen() {
        activityNavigator.navigateTo(DevPreviewActivity::class.java)
    }

    /**
     * Resolves the title resource and hands title and body to shareText, so no dialog is built
     * here; an invalid id throws Resources.NotFoundException.
     */
    fun showErrorDialog(@StringRes titleRes: Int, body: String) {
        val title = activity.getString(titleRes)
        activity.shareText(title, body)
    }
}
