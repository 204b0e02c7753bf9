/*
 * Provides two EventCounter stores, told apart by @Named. The "PERSISTENT" one is a
 * SharedPrefsEventCounter built with the user's id; the "VOLATILE" one is an in-memory counter.
 * Two migrators are added through set multibinding. All of these meet in EventCounterResource,
 * where each qualifier selects which counter fills which slot.
 */
package app.di

import android.content.Context
import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoSet
import events.EventCounter
import events.EventCounterMigrator
import events.EventCounterResource
import migration.FirstEventCounterMigrator
import events.InMemoryEventCounter
import migration.SecondEventCounterMigrator
import events.SharedPrefsEventCounter
import javax.inject.Named

@Module
class StorageModule {

    @Provides
    @Named("PERSISTENT")
    fun providePersistentStorage(context: Context, user: DomainUser): EventCounter {
        return SharedPrefsEventCounter(context, user.id)
    }

    @Reusable
    @Named("VOLATILE")
    @Provides
    fun provideVolatileStorage(): EventCounter {
        return InMemoryEventCounter()
    }

    @Provides
    @IntoSet
    fun provideFirstMigrator(context: Context, user: DomainUser): EventCounterMigrator {
        return FirstEventCounterMigrator(context, user.id)
    }

    @Provides
    @IntoSet
    fun provideSecondMigrator(context: Context, user: DomainUser): EventCounterMigrator {
        return SecondEventCounterMigrator(context, user.id)
    }

    @Reusable
    @Provides
    fun provideStorageManager(
        @Named("VOLATILE") volatile: EventCounter,
        @Named("PERSISTENT") persistent: EventCounter,
        migrators: Set<@JvmSuppressWildcards EventCounterMigrator>,
    ): EventCounterResource {
        return EventCounterResource(volatile, persistent, migrators.toList())
    }
}
