package launcher

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.push.notificationId

/**
 * Takes a tapped journey notification off the shade: the journey's notification is posted under
 * the journey id's notification id and is not cancelled by the tap itself.
 */
object JourneyNotificationLauncher {

    fun launch(context: Context, journeyId: String) {
        NotificationManagerCompat.from(context).cancel(journeyId.notificationId())
    }
}
