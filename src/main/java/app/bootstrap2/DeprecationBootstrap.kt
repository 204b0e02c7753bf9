/*
 * Listens on the session event bus for deprecation notifications and opens the deprecation screen
 * for each one. The subscription is handed to keepAlive and is not disposed here.
 */
package app.bootstrap2

import android.app.Application
import android.content.Intent
import app.bootstrap.ApplicationStarter
import app.session.SessionEvent
import app.session.SessionEventType
import app.session.SessionEventsBus
import disposables.DisposableExtensions
import com.cydaza.rider.presentation.deprecation.DeprecationActivity

class DeprecationBootstrap(
    private val notificationCenter: SessionEventsBus
) : ApplicationStarter {

    companion object {
        private fun startDeprecationActivity(application: Application, event: SessionEvent) {
            val intent = Intent(application, DeprecationActivity::class.java)
            // Starting an activity from the application context needs NEW_TASK. Combined with
            // CLEAR_TASK, the existing task is cleared, so the deprecation screen is left as its
            // only activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            application.startActivity(intent)
        }
    }

    override fun start(application: Application) {
        val subscribe = notificationCenter.eventsOfType(SessionEventType.DEPRECATION_NOTIFICATION).subscribe {
            startDeprecationActivity(application, it)
        }
        DisposableExtensions.keepAlive(subscribe)
    }
}
