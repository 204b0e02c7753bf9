/*
 * Builds an AppUserResource from an AppUserRepository and an AnalyticsTrackerBase through
 * AppUserModule. get() resolves each dependency from its own Provider and passes both, with the
 * module, to provide. provide calls provideAppUserResource and refuses a null result.
 */
package app.di.factories;

import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.AppUserRepository;
import user.AppUserResource;

public final class AppUserResourceFactory implements Factory<AppUserResource> {
  public final AppUserModule dataModule;

  public final Provider<AppUserRepository> appUserRepositoryProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public AppUserResourceFactory(
      AppUserModule dataModule,
      Provider<AppUserRepository> appUserRepositoryProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    this.dataModule = dataModule;
    this.appUserRepositoryProvider = appUserRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AppUserResource get() {
    // Java evaluates arguments left to right, so on every call the repository Provider runs before
    // the tracker Provider.
    return provide(dataModule, appUserRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static AppUserResourceFactory create(
      AppUserModule dataModule,
      Provider<AppUserRepository> appUserRepositoryProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    return new AppUserResourceFactory(dataModule, appUserRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * This is the static form for callers that already hold both instances; no Providers are
   * involved.
   */
  public static AppUserResource provide(
      AppUserModule instance,
      AppUserRepository appUserRepository,
      AnalyticsTrackerBase analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUserResource(appUserRepository, analyticsTracker));
  }
}
