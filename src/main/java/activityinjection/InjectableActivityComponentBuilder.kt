package activityinjection

import activitycomponent.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import appinjection.ApplicationComponent

/** The builder of an [InjectableActivityComponent], as Injector drives it; the activity is bound with [bindActivity]. */
interface InjectableActivityComponentBuilder :
    ActivityComponentBuilder<AppCompatActivity, InjectableActivityComponent, ApplicationComponent> {

    fun bindActivity(activity: AppCompatActivity): InjectableActivityComponentBuilder

    override fun activity(activity: AppCompatActivity): InjectableActivityComponentBuilder = bindActivity(activity)
}
