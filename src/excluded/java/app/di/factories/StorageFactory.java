/*
 * Supplies the LocalizationResource that AppModule builds from an Android Context. get() fetches
 * the Context from contextProvider on each call and passes it, with the stored module, to the
 * static provideStorage, whose result goes through injection.Factories.checkNotNull.
 */
package app.di.factories;

import android.content.Context;
import appinfo.LocalizationResource;

public final class StorageFactory implements injection.Factory<LocalizationResource> {
    public final dagger.internal.Provider<Context> contextProvider;
    public final AppModule module;

    public StorageFactory(AppModule appModule, dagger.internal.Provider<Context> lazyProvider) {
        this.module = appModule;
        this.contextProvider = lazyProvider;
    }

    public static StorageFactory create(AppModule appModule, dagger.internal.Provider<Context> lazyProvider) {
        return new StorageFactory(appModule, lazyProvider);
    }

    public static LocalizationResource provideStorage(AppModule appModule, Context context) {
        return injection.Factories.checkNotNull(appModule.provideLocalizationResource(context));
    }

    @Override
    public LocalizationResource get() {
        return provideStorage(this.module, this.contextProvider.get());
    }
}
