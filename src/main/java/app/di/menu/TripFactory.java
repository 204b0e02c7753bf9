/*
 * Contributes the app-user menu item. Each get() resolves an AppUserResource from
 * appUserResourceProvider and passes it to MenuItemsModule.provideAppUserMenuItem. The result is
 * returned as a MenuItemProvider only if checkNotNullFromProvides finds it non-null; otherwise a
 * NullPointerException is thrown.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import user.AppUserResource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class TripFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<AppUserResource> appUserResourceProvider;

  public TripFactory(MenuItemsModule module, Provider<AppUserResource> appUserResourceProvider) {
    this.module = module;
    this.appUserResourceProvider = appUserResourceProvider;
  }

  public static TripFactory create(MenuItemsModule module,
      Provider<AppUserResource> appUserResourceProvider) {
    return new TripFactory(module, appUserResourceProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      AppUserResource appUserResource) {
    return Preconditions.checkNotNullFromProvides(module.provideAppUserMenuItem(appUserResource));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, appUserResourceProvider.get());
  }
}
