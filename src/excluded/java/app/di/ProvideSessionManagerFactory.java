package app.di;

import android.content.Context;

import com.cydaza.rider.domain.user.DomainUser;

import eventcounter.EventCounterStorage;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the EventCounterStorage from provideSecondMigrator. ProvideSessionStoreFactory calls
 * provideFirstMigrator with the same inputs and yields the same type, so the two must not be
 * swapped.
 */
public final class ProvideSessionManagerFactory implements Factory<EventCounterStorage> {
    public final StorageModule module;
    public final Provider<Context> contextProvider;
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

    public static EventCounterStorage provideSessionManager(StorageModule module, Context context, DomainUser user) {
        return Preconditions.checkNotNull(module.provideSecondMigrator(context, user));
    }

    /**
     * Context and user are fetched on each call, context first.
     */
    @Override public EventCounterStorage get() {
        return provideSessionManager(module, contextProvider.get(), userProvider.get());
    }
}
