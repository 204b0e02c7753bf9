/*
 * Supplies the InMemoryViewStateStore from AppModule's provideViewStateStore. get() forwards to
 * the static provideSessionConfig on every call, so the module decides whether calls share a
 * store. SessionFactory takes a store of this type as its input.
 */
package app.di.factories;

import app.viewstate.InMemoryViewStateStore;

public final class SessionConfigFactory implements dagger.internal.Factory<InMemoryViewStateStore> {
    public final AppModule sessionModule;

    public SessionConfigFactory(AppModule appModule) {
        this.sessionModule = appModule;
    }

    public static SessionConfigFactory create(AppModule appModule) {
        return new SessionConfigFactory(appModule);
    }

    public static InMemoryViewStateStore provideSessionConfig(AppModule appModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideViewStateStore());
    }

    @Override
    public InMemoryViewStateStore get() {
        return provideSessionConfig(this.sessionModule);
    }
}
