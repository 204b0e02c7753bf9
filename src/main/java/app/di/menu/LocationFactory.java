/*
 * Produces the IsNewBetaAvailableUseCase through MenuItemsModule.provideIsNewBetaAvailableUseCase
 * from a SchedulersProvider, an AppDistribution, an AppBuildResource and RemoteSettings. The
 * constructor and create store four Dagger Providers. get() resolves them, and newInstance
 * forwards the values to the module and rejects a null result. ZoneFactory takes this use case
 * type to build the new-beta menu item, so this output is an input there rather than a menu item
 * itself.
 */
package app.di.menu;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import settings.RemoteSettings;

import appbuild.AppBuildResource;

import appstatus.AppDistribution;

import beta.IsNewBetaAvailableUseCase;

public final class LocationFactory implements Factory<IsNewBetaAvailableUseCase> {
  public final MenuItemsModule module;

  /**
   * The newInstance parameter has the same name as this field. Within newInstance,
   * schedulersProvider means the resolved SchedulersProvider, not this Dagger Provider.
   */
  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<AppDistribution> appDistributionProvider;

  public final Provider<AppBuildResource> appBuildResourceProvider;

  public final Provider<RemoteSettings> remoteSettingsProvider;

  public LocationFactory(MenuItemsModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppDistribution> appDistributionProvider,
      Provider<AppBuildResource> appBuildResourceProvider,
      Provider<RemoteSettings> remoteSettingsProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.appDistributionProvider = appDistributionProvider;
    this.appBuildResourceProvider = appBuildResourceProvider;
    this.remoteSettingsProvider = remoteSettingsProvider;
  }

  public static LocationFactory create(MenuItemsModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AppDistribution> appDistributionProvider,
      Provider<AppBuildResource> appBuildResourceProvider,
      Provider<RemoteSettings> remoteSettingsProvider) {
    return new LocationFactory(module, schedulersProvider, appDistributionProvider, appBuildResourceProvider, remoteSettingsProvider);
  }

  public static IsNewBetaAvailableUseCase newInstance(MenuItemsModule module,
      SchedulersProvider schedulersProvider, AppDistribution appDistribution, AppBuildResource appBuildResource,
      RemoteSettings remoteSettings) {
    // Arguments go to provideIsNewBetaAvailableUseCase in parameter order, schedulers first.
    return Preconditions.checkNotNullFromProvides(module.provideIsNewBetaAvailableUseCase(schedulersProvider, appDistribution, appBuildResource, remoteSettings));
  }

  @Override
  public IsNewBetaAvailableUseCase get() {
    // Providers are queried left to right, the schedulers first and the remote settings last. A
    // provider that throws stops the rest, and no use case is built.
    return newInstance(module, schedulersProvider.get(), appDistributionProvider.get(), appBuildResourceProvider.get(), remoteSettingsProvider.get());
  }
}
