package app.di.menu;

import app.menu.items.MenuItemProvider;

import user.UserRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import appbuild.AppBuildResource;

/**
 * Contributes the user menu item from a UserRepository and the AppBuildResource. ProfileFactory
 * takes the same repository type for the user-visited item.
 */
public final class CampaignFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<UserRepository> campaignProvider;

  public final Provider<AppBuildResource> settingsProvider;

  public CampaignFactory(MenuItemsModule module,
      Provider<UserRepository> campaignProvider,
      Provider<AppBuildResource> settingsProvider) {
    this.module = module;
    this.campaignProvider = campaignProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CampaignFactory create(MenuItemsModule module,
      Provider<UserRepository> campaignProvider,
      Provider<AppBuildResource> settingsProvider) {
    return new CampaignFactory(module, campaignProvider, settingsProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module, UserRepository campaign,
      AppBuildResource settings) {
    return Preconditions.checkNotNullFromProvides(module.provideUserMenuItem(campaign, settings));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, campaignProvider.get(), settingsProvider.get());
  }
}
