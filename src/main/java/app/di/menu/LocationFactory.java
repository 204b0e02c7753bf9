package app.di.menu;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import settings.RemoteSettings;

import appbuild.AppBuildResource;

import appstatus.AppDistribution;

import beta.IsNewBetaAvailableUseCase;

/**
 * Supplies the IsNewBetaAvailableUseCase that ZoneFactory consumes. Its inputs are a
 * SchedulersProvider, an AppDistribution, the AppBuildResource and RemoteSettings.
 */
public final class LocationFactory implements Factory<IsNewBetaAvailableUseCase> {
  public final MenuItemsModule module;

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<AppDistribution> placeProvider;

  public final Provider<AppBuildResource> settingsProvider;

  public final Provider<RemoteSettings> geoProvider;

  public LocationFactory(MenuItemsModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppDistribution> placeProvider,
      Provider<AppBuildResource> settingsProvider,
      Provider<RemoteSettings> geoProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.placeProvider = placeProvider;
    this.settingsProvider = settingsProvider;
    this.geoProvider = geoProvider;
  }

  public static LocationFactory create(MenuItemsModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppDistribution> placeProvider,
      Provider<AppBuildResource> settingsProvider,
      Provider<RemoteSettings> geoProvider) {
    return new LocationFactory(module, schedulersProvider, placeProvider, settingsProvider, geoProvider);
  }

  public static IsNewBetaAvailableUseCase newInstance(MenuItemsModule module,
      SchedulersProvider schedulersProvider, AppDistribution place, AppBuildResource settings,
      RemoteSettings geo) {
    // Arguments go to provideIsNewBetaAvailableUseCase in parameter order, schedulers first.
    // placeProvider holds the AppDistribution and geoProvider the RemoteSettings.
    return Preconditions.checkNotNullFromProvides(module.provideIsNewBetaAvailableUseCase(schedulersProvider, place, settings, geo));
  }

  @Override
  public IsNewBetaAvailableUseCase get() {
    return newInstance(module, schedulersProvider.get(), placeProvider.get(), settingsProvider.get(), geoProvider.get());
  }
}
