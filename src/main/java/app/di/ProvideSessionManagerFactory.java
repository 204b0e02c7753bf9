/*
 * Holds the StorageModule with Context and DomainUser providers. Each get call reads both, Context
 * first, and passes them through the static provideSessionManager.
 */
package app.di;

import events.EventCounterMigrator;

import android.content.Context;

import com.cydaza.rider.domain.user.DomainUser;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the EventCounterMigrator from provideSecondMigrator. ProvideSessionStoreFactory calls
 * provideFirstMigrator with the same inputs and yields the same type, so the two must not be
 * swapped.
 */
public final class ProvideSessionManagerFactory implements Factory<EventCounterMigrator> {
    public final StorageModule module;
    /**
     * Supplies the Android Context handed to the module's migrator method.
     */
    public final Provider<Context> contextProvider;
    /**
     * Supplies the DomainUser that the module receives together with the Context.
     */
    public final Provider<DomainUser> userProvider;

    public ProvideSessionManagerFactory(StorageModule module, Provider<Context> contextProvider, Provider<DomainUser> userProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static ProvideSessionManagerFactory create(StorageModule module,
            Provider<Context> contextProvider, Provider<DomainUser> userProvider) {
        return new ProvideSessionManagerFactory(module, contextProvider, userProvider);
    }

    public static EventCounterMigrator provideSessionManager(StorageModule module, Context context, DomainUser user) {
        // A null migrator from the module throws a NullPointerException.
        // ProvideUserSessionCoordinatorFactory takes a Set of EventCounterMigrator, the type
        // produced here.
        return Preconditions.checkNotNull(module.provideSecondMigrator(context, user));
    }

    @Override public EventCounterMigrator get() {
        return provideSessionManager(module, contextProvider.get(), userProvider.get());
    }
}
