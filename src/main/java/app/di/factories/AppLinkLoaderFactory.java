/*
 * Builds an AppLinkLoader from an AppLinkStore through AppModule.provideAppLinkStateReader,
 * resolving the store from its Provider on every get(). It takes the same Provider type as
 * AppLinkSaverFactory, so the reader and writer can be wired to one store.
 */
package app.di.factories;

import app.link.AppLinkLoader;
import app.link.AppLinkStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppLinkLoaderFactory implements Factory<AppLinkLoader> {
  public final AppModule networkModule;

  public final Provider<AppLinkStore> dataProvider;

  public AppLinkLoaderFactory(AppModule networkModule, Provider<AppLinkStore> dataProvider) {
    this.networkModule = networkModule;
    this.dataProvider = dataProvider;
  }

  @Override
  public AppLinkLoader get() {
    return provide(networkModule, dataProvider.get());
  }

  public static AppLinkLoaderFactory create(
      AppModule networkModule, Provider<AppLinkStore> dataProvider) {
    return new AppLinkLoaderFactory(networkModule, dataProvider);
  }

  public static AppLinkLoader provide(AppModule instance, AppLinkStore data) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLinkStateReader(data));
  }
}
