package app.di.menu;

import chips.SubscribeToChipChangesUseCase;

import app.menu.items.MenuItemProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * Contributes the chip-changes menu item. channelProvider holds the SubscribeToChipChangesUseCase,
 * which is resolved on every get() and passed straight to provideChipChangesMenuItem.
 */
public final class NotificationFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<SubscribeToChipChangesUseCase> channelProvider;

  public NotificationFactory(MenuItemsModule module,
      Provider<SubscribeToChipChangesUseCase> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public static NotificationFactory create(MenuItemsModule module,
      Provider<SubscribeToChipChangesUseCase> channelProvider) {
    return new NotificationFactory(module, channelProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      SubscribeToChipChangesUseCase channel) {
    return Preconditions.checkNotNullFromProvides(module.provideChipChangesMenuItem(channel));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, channelProvider.get());
  }
}
