package app.core.di

import app.notification.di.DaggerNotificationServiceComponent
import app.notification.di.Builder
import dagger.Module
import dagger.Provides

/**
 * Unscoped, so Dagger calls this per request and each injection site gets its own builder.
 */
@Module
class BuilderModule {
    @Provides
    fun provideBuilder(): Builder<*, *, *> {
        return DaggerNotificationServiceComponent.builder()
    }
}
