package adminhosts

import androidx.appcompat.app.AppCompatActivity
import app.belribex.BelriBexFragment
import app.navigation.FlowNavigator
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.admin.belribex.Host
import com.karumi.dexter.R
import hosts.detail.HostDetailFragment
import hosts.detail.HostDetailView
import hosts.detail.HostDetailViewState

/**
 * The hosts screen's navigator: the admin panel's FlowNavigator on HostsActivity. The list's host
 * detail (HostDetailFragment) reads the host to edit from the view state; with none it adds one.
 */
open class AdminNavigator(
    private val activity: AppCompatActivity,
    activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter? = null
) : FlowNavigator(activity, activityNavigator, viewStateSaver) {

    /** The hosts list, the screen's first, with no back-stack entry. */
    fun showHosts() {
        getFragmentManager().beginTransaction().replace(R.id.container, BelriBexFragment()).commit()
    }

    fun openHostDetail(host: Host) {
        viewStateSaver?.saveState(HostDetailView::class, HostDetailViewState(host))
        replaceFragment(HostDetailFragment())
    }

    fun openAddHost() = replaceFragment(HostDetailFragment())

    /** From the detail back to the list; from the list out of the screen. */
    fun goBack() {
        if (getFragmentManager().backStackEntryCount > 0) getFragmentManager().popBackStack() else activity.finish()
    }
}
