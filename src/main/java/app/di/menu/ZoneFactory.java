package app.di.menu;

import app.menu.items.MenuItemProvider;

import menu3.MenuItemRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import beta.IsNewBetaAvailableUseCase;

/**
 * Contributes the new-beta menu item from an IsNewBetaAvailableUseCase, the type LocationFactory
 * supplies, and a MenuItemRepository. zoneProvider holds that use case and rideProvider the
 * repository.
 */
public final class ZoneFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<IsNewBetaAvailableUseCase> zoneProvider;

  public final Provider<MenuItemRepository> rideProvider;

  public ZoneFactory(MenuItemsModule module,
      Provider<IsNewBetaAvailableUseCase> zoneProvider,
      Provider<MenuItemRepository> rideProvider) {
    this.module = module;
    this.zoneProvider = zoneProvider;
    this.rideProvider = rideProvider;
  }

  public static ZoneFactory create(MenuItemsModule module,
      Provider<IsNewBetaAvailableUseCase> zoneProvider,
      Provider<MenuItemRepository> rideProvider) {
    return new ZoneFactory(module, zoneProvider, rideProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      IsNewBetaAvailableUseCase zone, MenuItemRepository ride) {
    return Preconditions.checkNotNullFromProvides(module.provideNewBetaMenuItem(zone, ride));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, zoneProvider.get(), rideProvider.get());
  }
}
