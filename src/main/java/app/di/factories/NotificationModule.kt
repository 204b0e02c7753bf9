/*
 * Layers the notification data. A singleton, context-backed source of Int-to-String maps feeds
 * NotificationRepositoryImpl, which the singleton ActiveNotificationsResource wraps.
 * ActiveNotificationsRepository combines that resource with the user resource to form the
 * NotificationState. The repository binding is unscoped, so the singleton keeps the one created
 * for it, while other injections get new ones over the same source.
 */
package app.di.factories

import android.content.Context
import app.notifications.ActiveNotificationsRepository
import app.notifications.ActiveNotificationsResource
import app.notifications.NotificationRepository
import app.notifications.NotificationState
import dagger.Module
import dagger.Provides
import notificationdata.NotificationDataSourceImpl
import notificationdata.NotificationRepositoryImpl
import datasource.ContextualStringSource
import user.AppUserResource
import javax.inject.Singleton

@Module
open class NotificationModule {
    @Provides
    @Singleton
    fun provideActiveNotificationsResource(
        appNotificationRepository: NotificationRepository
    ): ActiveNotificationsResource {
        return ActiveNotificationsResource(appNotificationRepository)
    }

    @Provides
    fun provideNotificationRepository(
        dataSource: ContextualStringSource<Map<Int, String>>
    ): NotificationRepository {
        return NotificationRepositoryImpl(dataSource)
    }

    /**
     * Open, so a subclass can supply a different NotificationState.
     */
    @Provides
    open fun provideNotificationState(
        appUserResource: AppUserResource,
        activeNotificationsResource: ActiveNotificationsResource
    ): NotificationState {
        return ActiveNotificationsRepository(activeNotificationsResource, appUserResource)
    }

    @Provides
    @Singleton
    fun provideNotificationDataSource(context: Context):
            ContextualStringSource<Map<Int, String>> {
        return NotificationDataSourceImpl(context)
    }
}
