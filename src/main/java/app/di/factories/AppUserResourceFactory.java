package app.di.factories;

import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.AppUserRepository;
import user.AppUserResource;

/**
 * Supplies AppUserResource from the user repository and the analytics tracker.
 */
public final class AppUserResourceFactory implements Factory<AppUserResource> {
  public final AppUserModule dataModule;

  /**
   * Holds the AppUserRepository source, whatever the name suggests.
   */
  public final Provider<AppUserRepository> authorizationProvider;

  /**
   * Holds the analytics tracker source.
   */
  public final Provider<AnalyticsTrackerBase> clientProvider;

  public AppUserResourceFactory(
      AppUserModule dataModule,
      Provider<AppUserRepository> authorizationProvider,
      Provider<AnalyticsTrackerBase> clientProvider) {
    this.dataModule = dataModule;
    this.authorizationProvider = authorizationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AppUserResource get() {
    return provide(dataModule, authorizationProvider.get(), clientProvider.get());
  }

  public static AppUserResourceFactory create(
      AppUserModule dataModule,
      Provider<AppUserRepository> authorizationProvider,
      Provider<AnalyticsTrackerBase> clientProvider) {
    return new AppUserResourceFactory(dataModule, authorizationProvider, clientProvider);
  }

  /**
   * The repository comes first and the tracker second, matching provideAppUserResource.
   */
  public static AppUserResource provide(
      AppUserModule instance,
      AppUserRepository authorization,
      AnalyticsTrackerBase analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUserResource(authorization, analyticsTracker));
  }
}
