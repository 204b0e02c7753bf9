package adminhosts

import androidx.appcompat.app.AppCompatActivity
import app.belribex.BelriBexFragment
import app.navigation.FlowNavigator
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.admin.belribex.Host
import com.karumi.dexter.R

/**
 * The hosts screen's navigator: the admin panel's FlowNavigator on HostsActivity. Adding or editing
 * a host (HostDetailFragment) is not in the build yet, so [openHostDetail] and [openAddHost] open
 * nothing.
 */
open class AdminNavigator(
    private val activity: AppCompatActivity,
    activityNavigator: Navigator2,
    viewStateSaver: ViewStateWriter? = null
) : FlowNavigator(activity, activityNavigator, viewStateSaver) {

    /** The hosts list, the screen's first, with no back-stack entry. */
    fun showHosts() {
        getFragmentManager().beginTransaction().replace(R.id.container, BelriBexFragment()).commit()
    }

    fun openHostDetail(host: Host) = Unit

    fun openAddHost() = Unit

    fun goBack() = activity.finish()
}
