/*
 * Supplies the ViewStateStore that AppModule's provideViewStateWriter builds around an
 * InMemoryViewStateStore, the type that SessionConfigFactory supplies. get() resolves the
 * in-memory store on each call and passes it, with the module, to the static provideSession. A
 * null result from the module makes checkNotNullFromProvides throw NullPointerException.
 */
package app.di.factories;

import app.viewstate.InMemoryViewStateStore;
import app.viewstate.ViewStateStore;

public final class SessionFactory implements dagger.internal.Factory<ViewStateStore> {
    public final dagger.internal.Provider<InMemoryViewStateStore> inMemoryViewStateStoreProvider;
    public final AppModule sessionModule;

    public SessionFactory(AppModule appModule, dagger.internal.Provider<InMemoryViewStateStore> lazyProvider) {
        this.sessionModule = appModule;
        this.inMemoryViewStateStoreProvider = lazyProvider;
    }

    public static SessionFactory create(AppModule appModule, dagger.internal.Provider<InMemoryViewStateStore> lazyProvider) {
        return new SessionFactory(appModule, lazyProvider);
    }

    public static ViewStateStore provideSession(AppModule appModule, InMemoryViewStateStore inMemoryViewStateStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideViewStateWriter(inMemoryViewStateStore));
    }

    @Override
    public ViewStateStore get() {
        return provideSession(this.sessionModule, this.inMemoryViewStateStoreProvider.get());
    }
}
