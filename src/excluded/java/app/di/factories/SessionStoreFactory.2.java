package app.di.factories;

import android.content.Context;
import appinfo.AppPreferences;

/**
 * Supplies app preferences that the app module builds from an Android Context.
 */
public final class SessionStoreFactory implements injection.Factory<AppPreferences> {
    public final injection.LazyProvider<Context> contextProvider;
    public final AppModule sessionModule;

    public SessionStoreFactory(AppModule appModule, injection.LazyProvider<Context> lazyProvider) {
        this.sessionModule = appModule;
        this.contextProvider = lazyProvider;
    }

    public static SessionStoreFactory create(AppModule appModule, injection.LazyProvider<Context> lazyProvider) {
        return new SessionStoreFactory(appModule, lazyProvider);
    }

    public static AppPreferences provideSessionStore(AppModule appModule, Context context) {
        return injection.Factories.checkNotNull(appModule.provideAppPreferences(context));
    }

    @Override
    public AppPreferences get() {
        // The Context provider is resolved each time get() runs; no preferences instance is kept
        // here.
        return provideSessionStore(this.sessionModule, this.contextProvider.get());
    }
}
