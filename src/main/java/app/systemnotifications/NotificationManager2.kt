package app.systemnotifications

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/** The system's notification settings for this app. */
interface NotificationManager2 {
    /** Whether the system asks the user for leave to show notifications (Android 13 and later). */
    fun isSupported(): Boolean

    /** Whether the user lets this app show notifications. */
    fun isEnabled(): Boolean
}

class SystemNotificationManager(private val context: Context) : NotificationManager2 {
    override fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    override fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
