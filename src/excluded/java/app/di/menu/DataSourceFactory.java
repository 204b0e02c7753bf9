package app.di.menu;

import app.device.DeviceInfoSource;

import nd0.c_2;

import nd0.e_2;

import nd0.f;

import app.device.DeviceResource;

/**
 * Supplies the DeviceResource from a DeviceInfoSource. DriverFactory consumes this same type to
 * build the app version menu item.
 */
public final class DataSourceFactory implements c_2<DeviceResource> {
  public final MenuModule module;

  public final f<DeviceInfoSource> gatewayProvider;

  public DataSourceFactory(MenuModule module,
      f<DeviceInfoSource> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  public static DataSourceFactory create(MenuModule module,
      f<DeviceInfoSource> gatewayProvider) {
    return new DataSourceFactory(module, gatewayProvider);
  }

  public static DeviceResource newInstance(MenuModule module, DeviceInfoSource gateway) {
    return e_2.e(module.provideDeviceResource(gateway));
  }

  @Override
  public DeviceResource get() {
    return newInstance(module, gatewayProvider.get());
  }
}
