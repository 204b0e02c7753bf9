/*
 * Puts the notification service component builder into a Dagger multibound map, keyed by the
 * Firebase messaging service class, so that class can look up its builder.
 */
package app.core.di

import app.notification.di.DaggerNotificationServiceComponent
import app.notification.di.Builder
import com.cydaza.rider.push.CydazaFirebaseMessagingService
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

@Module
class BuilderModule {
    @Provides
    @IntoMap
    @ClassKey(CydazaFirebaseMessagingService::class)
    fun provideBuilder(): Builder<*, *, *> {
        return DaggerNotificationServiceComponent.builder()
    }
}
