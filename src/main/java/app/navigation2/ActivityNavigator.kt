/*
 * Base class that starts one subclass-chosen activity, through the given context, as the root of a
 * fresh task.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

abstract class ActivityNavigator(private val context: Context) {

    abstract fun getActivityClass(): Class<out AppCompatActivity>

    fun startActivityInNewTask() {
        val intent = Intent(context, getActivityClass()).apply {
            // CLEAR_TASK together with NEW_TASK removes the task's existing activities, and
            // NEW_TASK also lets a non-activity context start it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
