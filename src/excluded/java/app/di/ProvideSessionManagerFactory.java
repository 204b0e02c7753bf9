package app.di;

import android.content.Context;

import com.cydaza.rider.domain.user.DomainUser;

import eventcounter.EventCounterStorage;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;

/**
 * Supplies the EventCounterStorage from provideSecondMigrator. ProvideSessionStoreFactory calls
 * provideFirstMigrator with the same inputs and yields the same type, so the two must not be
 * swapped.
 */
public final class ProvideSessionManagerFactory implements Factory<EventCounterStorage> {
    public final StorageModule module;
    public final LazyProvider<Context> contextProvider;
    public final LazyProvider<DomainUser> userProvider;

    public ProvideSessionManagerFactory(StorageModule module, LazyProvider<Context> contextProvider, LazyProvider<DomainUser> userProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static ProvideSessionManagerFactory create(StorageModule module,
            LazyProvider<Context> contextProvider, LazyProvider<DomainUser> userProvider) {
        return new ProvideSessionManagerFactory(module, contextProvider, userProvider);
    }

    public static EventCounterStorage provideSessionManager(StorageModule module, Context context, DomainUser user) {
        return Factories.checkNotNull(module.provideSecondMigrator(context, user));
    }

    /**
     * Context and user are fetched on each call, context first.
     */
    @Override public EventCounterStorage get() {
        return provideSessionManager(module, contextProvider.get(), userProvider.get());
    }
}
