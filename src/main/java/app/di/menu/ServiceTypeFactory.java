/*
 * Builds a MenuItemProvider through MenuItemsModule.provideLoyaltyMenuItem, whose three arguments
 * arrive in the order LoyaltyAvailability, MenuItemRepository, TalmeLixSource. The constructor and
 * create only save the Dagger Providers. Each get() resolves them left to right, and newInstance
 * forwards the values and rejects a null item with NullPointerException. The newInstance parameter
 * names type, settings and catalog follow the field names rather than the types.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import menu3.MenuItemRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.loyalty2.LoyaltyAvailability;

import app.loyalty2.TalmeLixSource;

/**
 * Contributes the loyalty menu item from LoyaltyAvailability, a MenuItemRepository and the
 * TalmeLixSource. ZoneFactory passes the same repository type to the new-beta item.
 */
public final class ServiceTypeFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  /**
   * typeProvider supplies the LoyaltyAvailability, the first module argument.
   */
  public final Provider<LoyaltyAvailability> typeProvider;

  /**
   * settingsProvider holds the MenuItemRepository, not settings. catalogProvider holds the
   * TalmeLixSource.
   */
  public final Provider<MenuItemRepository> settingsProvider;

  public final Provider<TalmeLixSource> catalogProvider;

  public ServiceTypeFactory(MenuItemsModule module,
      Provider<LoyaltyAvailability> typeProvider,
      Provider<MenuItemRepository> settingsProvider,
      Provider<TalmeLixSource> catalogProvider) {
    this.module = module;
    this.typeProvider = typeProvider;
    this.settingsProvider = settingsProvider;
    this.catalogProvider = catalogProvider;
  }

  public static ServiceTypeFactory create(MenuItemsModule module,
      Provider<LoyaltyAvailability> typeProvider,
      Provider<MenuItemRepository> settingsProvider,
      Provider<TalmeLixSource> catalogProvider) {
    return new ServiceTypeFactory(module, typeProvider, settingsProvider, catalogProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      LoyaltyAvailability type, MenuItemRepository settings, TalmeLixSource catalog) {
    return Preconditions.checkNotNullFromProvides(module.provideLoyaltyMenuItem(type, settings, catalog));
  }

  @Override
  public MenuItemProvider get() {
    // A provider that throws stops the later ones from being queried, and no item is built.
    return newInstance(module, typeProvider.get(), settingsProvider.get(), catalogProvider.get());
  }
}
