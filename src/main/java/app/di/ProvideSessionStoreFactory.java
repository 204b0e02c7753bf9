/*
 * Pairs the StorageModule with Context and DomainUser providers. get resolves them in that order
 * and hands them to the static provideSessionStore, which delegates to the module.
 */
package app.di;

import events.EventCounterMigrator;

import android.content.Context;

import com.cydaza.rider.domain.user.DomainUser;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies an EventCounterMigrator from provideFirstMigrator. ProvideSessionManagerFactory yields
 * the same type from the same context and user via provideSecondMigrator, so keep each factory
 * wired to its own migrator.
 */
public final class ProvideSessionStoreFactory implements Factory<EventCounterMigrator> {
    public final StorageModule module;
    /**
     * Supplies the Android Context, passed first to the module.
     */
    public final Provider<Context> contextProvider;
    /**
     * Supplies the DomainUser, passed second.
     */
    public final Provider<DomainUser> userProvider;

    public ProvideSessionStoreFactory(StorageModule module, Provider<Context> contextProvider, Provider<DomainUser> userProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static ProvideSessionStoreFactory create(StorageModule module,
            Provider<Context> contextProvider, Provider<DomainUser> userProvider) {
        return new ProvideSessionStoreFactory(module, contextProvider, userProvider);
    }

    public static EventCounterMigrator provideSessionStore(StorageModule module, Context context, DomainUser user) {
        // A null from the module throws a NullPointerException. ProvideUserSessionFactory takes
        // the same Context and DomainUser but returns an EventCounter instead of a migrator.
        return Preconditions.checkNotNull(module.provideFirstMigrator(context, user));
    }

    @Override public EventCounterMigrator get() {
        return provideSessionStore(module, contextProvider.get(), userProvider.get());
    }
}
