package app.di.menu;

import app.menu.items.MenuItemProvider;

import user.AppUserResource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * Contributes the app-user menu item. The AppUserResource is fetched from its provider on every
 * get() and handed straight to the module.
 */
public final class TripFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<AppUserResource> tripProvider;

  public TripFactory(MenuItemsModule module, Provider<AppUserResource> tripProvider) {
    this.module = module;
    this.tripProvider = tripProvider;
  }

  public static TripFactory create(MenuItemsModule module,
      Provider<AppUserResource> tripProvider) {
    return new TripFactory(module, tripProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      AppUserResource trip) {
    return Preconditions.checkNotNullFromProvides(module.provideAppUserMenuItem(trip));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, tripProvider.get());
  }
}
