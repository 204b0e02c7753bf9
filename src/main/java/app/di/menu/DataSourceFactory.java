/*
 * Turns a DeviceResource into a GetAppVersionUseCase. The MenuModule method it calls is named
 * provideDeviceResource, yet its result is returned as a GetAppVersionUseCase. The DeviceResource
 * is read from gatewayProvider on every get(), and the module's result is checked to be non-null.
 */
package app.di.menu;

import appversion.GetAppVersionUseCase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.device.DeviceResource;

/**
 * Supplies the GetAppVersionUseCase from a DeviceResource. DriverFactory consumes this same type to
 * build the app version menu item.
 */
public final class DataSourceFactory implements Factory<GetAppVersionUseCase> {
  public final MenuModule module;

  /**
   * gatewayProvider supplies the DeviceResource, the only input.
   */
  public final Provider<DeviceResource> gatewayProvider;

  public DataSourceFactory(MenuModule module,
      Provider<DeviceResource> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  public static DataSourceFactory create(MenuModule module,
      Provider<DeviceResource> gatewayProvider) {
    return new DataSourceFactory(module, gatewayProvider);
  }

  public static GetAppVersionUseCase newInstance(MenuModule module, DeviceResource gateway) {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceResource(gateway));
  }

  @Override
  public GetAppVersionUseCase get() {
    return newInstance(module, gatewayProvider.get());
  }
}
