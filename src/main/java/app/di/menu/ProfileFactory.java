/*
 * Contributes the user-visited menu item by passing a UserRepository to
 * MenuItemsModule.provideUserVisitedMenuItem. The repository comes from profileProvider on every
 * get(), and a null result throws NullPointerException through checkNotNullFromProvides.
 * CampaignFactory also takes a UserRepository but calls a different module method.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import user.UserRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class ProfileFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<UserRepository> profileProvider;

  public ProfileFactory(MenuItemsModule module,
      Provider<UserRepository> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  public static ProfileFactory create(MenuItemsModule module,
      Provider<UserRepository> profileProvider) {
    return new ProfileFactory(module, profileProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module, UserRepository profile) {
    return Preconditions.checkNotNullFromProvides(module.provideUserVisitedMenuItem(profile));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, profileProvider.get());
  }
}
