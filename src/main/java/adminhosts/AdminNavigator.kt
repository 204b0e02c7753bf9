package adminhosts

import androidx.appcompat.app.AppCompatActivity
import app.navigation.FlowNavigator
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter

/**
 * The hosts screen's navigator: the admin panel's FlowNavigator on HostsActivity.
 */
open class AdminNavigator(
    activity: AppCompatActivity,
    activityNavigator: Navigator2,
    viewStateSaver: ViewStateWriter? = null
) : FlowNavigator(activity, activityNavigator, viewStateSaver)
