/*
 * Builds an AppLinkSaver from an AppLinkStore through AppModule.provideAppLinkStateWriter. It
 * takes the same Provider<AppLinkStore> as AppLinkLoaderFactory, so the writer and reader share
 * one store when they are given the same provider.
 */
package app.di.factories;

import app.link.AppLinkSaver;
import app.link.AppLinkStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppLinkSaverFactory implements Factory<AppLinkSaver> {
  public final AppModule networkModule;

  public final Provider<AppLinkStore> dataProvider;

  public AppLinkSaverFactory(AppModule networkModule, Provider<AppLinkStore> dataProvider) {
    this.networkModule = networkModule;
    this.dataProvider = dataProvider;
  }

  @Override
  public AppLinkSaver get() {
    return provide(networkModule, dataProvider.get());
  }

  public static AppLinkSaverFactory create(
      AppModule networkModule, Provider<AppLinkStore> dataProvider) {
    return new AppLinkSaverFactory(networkModule, dataProvider);
  }

  public static AppLinkSaver provide(AppModule instance, AppLinkStore data) {
    // get() resolves the store before this runs; a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLinkStateWriter(data));
  }
}
