package components

import activitycomponent.ActivityComponent
import androidx.appcompat.app.AppCompatActivity

/**
 * The application builds and injects an activity's component for the current user.
 */
interface ActivityComponentContainer {

    fun <T : AppCompatActivity> activityInjector(activity: T): ActivityComponent<T>
}
