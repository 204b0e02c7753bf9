package app.di.menu;

import app.menu.items.MenuItemProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import appversion.GetAppVersionUseCase;

/**
 * Contributes the app-version menu item from a GetAppVersionUseCase, the type DataSourceFactory
 * supplies. vehicleProvider holds that resource.
 */
public final class DriverFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<GetAppVersionUseCase> vehicleProvider;

  public DriverFactory(MenuItemsModule module,
      Provider<GetAppVersionUseCase> vehicleProvider) {
    this.module = module;
    this.vehicleProvider = vehicleProvider;
  }

  public static DriverFactory create(MenuItemsModule module,
      Provider<GetAppVersionUseCase> vehicleProvider) {
    return new DriverFactory(module, vehicleProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      GetAppVersionUseCase vehicle) {
    return Preconditions.checkNotNullFromProvides(module.provideAppVersionMenuItem(vehicle));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, vehicleProvider.get());
  }
}
