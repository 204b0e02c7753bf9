package app.di;

import android.content.Context;

import com.cydaza.rider.domain.user.DomainUser;

import eventcounter.EventCounterStorage;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;

/**
 * Supplies an EventCounterStorage from provideFirstMigrator. ProvideSessionManagerFactory yields
 * the same type from the same context and user via provideSecondMigrator, so keep each factory
 * wired to its own migrator.
 */
public final class ProvideSessionStoreFactory implements Factory<EventCounterStorage> {
    public final StorageModule module;
    public final LazyProvider<Context> contextProvider;
    public final LazyProvider<DomainUser> userProvider;

    public ProvideSessionStoreFactory(StorageModule module, LazyProvider<Context> contextProvider, LazyProvider<DomainUser> userProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static ProvideSessionStoreFactory create(StorageModule module,
            LazyProvider<Context> contextProvider, LazyProvider<DomainUser> userProvider) {
        return new ProvideSessionStoreFactory(module, contextProvider, userProvider);
    }

    public static EventCounterStorage provideSessionStore(StorageModule module, Context context, DomainUser user) {
        return Factories.checkNotNull(module.provideFirstMigrator(context, user));
    }

    /**
     * Context and user are fetched on each call, context first.
     */
    @Override public EventCounterStorage get() {
        return provideSessionStore(module, contextProvider.get(), userProvider.get());
    }
}
