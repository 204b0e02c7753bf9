/*
 * Supplies the Store that DomainServiceModule builds from a SessionEventsBus, the same type that
 * MapStoreFactory supplies from DeviceModule. The factory keeps the module and a bus provider and
 * forwards both to the static provideStore.
 */
package app.di.factories;

import app.session.SessionEventsBus;
import store.Store;

public final class StoreFactory implements dagger.internal.Factory<Store> {
    public final DomainServiceModule module;
    public final dagger.internal.Provider<SessionEventsBus> sessionEventsBusProvider;

    public StoreFactory(DomainServiceModule domainServiceModule, dagger.internal.Provider<SessionEventsBus> lazyProvider) {
        this.module = domainServiceModule;
        this.sessionEventsBusProvider = lazyProvider;
    }

    public static StoreFactory create(DomainServiceModule domainServiceModule, dagger.internal.Provider<SessionEventsBus> lazyProvider) {
        return new StoreFactory(domainServiceModule, lazyProvider);
    }

    public static Store provideStore(DomainServiceModule domainServiceModule, SessionEventsBus sessionEventsBus) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // get() never hands back a null Store.
        return dagger.internal.Preconditions.checkNotNullFromProvides(domainServiceModule.provideStore(sessionEventsBus));
    }

    @Override
    public Store get() {
        // sessionEventsBusProvider holds the events bus and is resolved on each call; no Store is cached
        // here.
        return provideStore(this.module, this.sessionEventsBusProvider.get());
    }
}
