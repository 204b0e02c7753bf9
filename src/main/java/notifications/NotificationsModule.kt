package notifications

import dagger.Module
import dagger.multibindings.Multibinds

/** The session's notification entries by key; the screens that raise them contribute them. */
@Module
abstract class NotificationsModule {

    @Multibinds
    abstract fun notificationEntries(): Map<String, NotificationEntry>
}
