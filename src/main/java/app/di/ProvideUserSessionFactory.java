/*
 * Supplies an EventCounter from the StorageModule's providePersistentStorage, given a Context and
 * a DomainUser. get resolves them in that order and passes them through the static
 * provideUserSession.
 */
package app.di;

import android.content.Context;

import com.cydaza.rider.domain.user.DomainUser;

import eventcounter.EventCounter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideUserSessionFactory implements Factory<EventCounter> {
    public final StorageModule module;
    public final Provider<Context> contextProvider;
    public final Provider<DomainUser> userProvider;

    public ProvideUserSessionFactory(StorageModule module, Provider<Context> contextProvider, Provider<DomainUser> userProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static ProvideUserSessionFactory create(StorageModule module, Provider<Context> contextProvider, Provider<DomainUser> userProvider) {
        return new ProvideUserSessionFactory(module, contextProvider, userProvider);
    }

    public static EventCounter provideUserSession(StorageModule module, Context context, DomainUser user) {
        // A null from the module throws a NullPointerException. ProvideDefaultSessionFactory
        // yields the other EventCounter, from provideVolatileStorage with no inputs.
        return Preconditions.checkNotNull(module.providePersistentStorage(context, user));
    }

    @Override public EventCounter get() {
        return provideUserSession(module, contextProvider.get(), userProvider.get());
    }
}
