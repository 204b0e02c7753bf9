package activityinjection

import activitycomponent.ActivityComponent
import androidx.appcompat.app.AppCompatActivity

/** A component that injects the activity it was built with, whatever its class. */
interface InjectableActivityComponent : ActivityComponent<AppCompatActivity>
