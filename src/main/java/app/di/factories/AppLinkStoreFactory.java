package app.di.factories;

import app.link.AppLinkStore;
import nd0.c_2;
import nd0.e_2;

/**
 * Supplies the AppLinkStore that AppLinkLoaderFactory and AppLinkSaverFactory take as input.
 */
public final class AppLinkStoreFactory implements c_2<AppLinkStore> {
  public final AppModule networkModule;

  public AppLinkStoreFactory(AppModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public AppLinkStore get() {
    return provide(networkModule);
  }

  public static AppLinkStoreFactory create(AppModule networkModule) {
    return new AppLinkStoreFactory(networkModule);
  }

  public static AppLinkStore provide(AppModule instance) {
    return e_2.e(instance.provideAppLinkStateStore());
  }
}
