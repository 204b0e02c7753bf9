package appmodules

import android.content.Context
import app.systemnotifications.SystemNotificationManager
import dagger.Module
import dagger.Provides
import notifications.NotificationManager2

/** The system services the app reads through its own interfaces. */
@Module
class AppServicesModule {

    @Provides
    fun provideNotificationManager(context: Context): NotificationManager2 = SystemNotificationManager(context)
}
