package pushactions

import android.content.Context
import android.content.Intent
import launcher.JourneyNotificationLauncher

/**
 * Opens the app on the rider's journey from a journey notification's button: the notification is
 * taken off the shade and the app starts as from its icon, where the signed-in session opens the
 * current journey.
 */
object ObteLinLauncher {

    fun launch(context: Context, journeyId: String) {
        JourneyNotificationLauncher.launch(context, journeyId)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
