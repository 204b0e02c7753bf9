/*
 * Contributes the app-build menu item by passing an AppBuildResource, resolved on every get(), to
 * MenuItemsModule.provideAppBuildMenuItem, and rejects a null result with NullPointerException.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import appbuild.AppBuildResource;

public final class VehicleFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  /**
   * settingsProvider supplies the AppBuildResource, the same type that CampaignFactory and
   * LocationFactory also take.
   */
  public final Provider<AppBuildResource> settingsProvider;

  public VehicleFactory(MenuItemsModule module,
      Provider<AppBuildResource> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static VehicleFactory create(MenuItemsModule module,
      Provider<AppBuildResource> settingsProvider) {
    return new VehicleFactory(module, settingsProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      AppBuildResource settings) {
    return Preconditions.checkNotNullFromProvides(module.provideAppBuildMenuItem(settings));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, settingsProvider.get());
  }
}
