/*
 * Dagger factory for the AppLinkStore type that the loader and saver factories take. It needs only
 * AppModule and calls provideAppLinkStateStore on each get().
 */
package app.di.factories;

import app.link.AppLinkStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLinkStoreFactory implements Factory<AppLinkStore> {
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
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLinkStateStore());
  }
}
