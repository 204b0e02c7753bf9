/*
 * Contributes the user menu item, as a MenuItemProvider, by calling
 * MenuItemsModule.provideUserMenuItem with a UserRepository and an AppBuildResource. Both come
 * from Dagger Providers that are resolved on every get(). It is one of several factories in this
 * package whose result type is MenuItemProvider.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import user.UserRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import appbuild.AppBuildResource;

public final class CampaignFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AppBuildResource> appBuildResourceProvider;

  public CampaignFactory(MenuItemsModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppBuildResource> appBuildResourceProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appBuildResourceProvider = appBuildResourceProvider;
  }

  public static CampaignFactory create(MenuItemsModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppBuildResource> appBuildResourceProvider) {
    return new CampaignFactory(module, userRepositoryProvider, appBuildResourceProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module, UserRepository userRepository,
      AppBuildResource appBuildResource) {
    // checkNotNullFromProvides throws NullPointerException if provideUserMenuItem returns null, so
    // callers never receive a null item.
    return Preconditions.checkNotNullFromProvides(module.provideUserMenuItem(userRepository, appBuildResource));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, userRepositoryProvider.get(), appBuildResourceProvider.get());
  }
}
