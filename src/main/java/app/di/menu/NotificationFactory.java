/*
 * Builds a MenuItemProvider from the module's provideChipChangesMenuItem, one of several
 * MenuItemProvider contributions in this package. Only the module and one Dagger Provider are
 * stored. The static newInstance lets a caller that already holds the use case skip the provider.
 * If the module returns null, checkNotNullFromProvides throws NullPointerException.
 */
package app.di.menu;

import chips.SubscribeToChipChangesUseCase;

import app.menu.items.MenuItemProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * Contributes the chip-changes menu item. subscribeToChipChangesUseCaseProvider holds the SubscribeToChipChangesUseCase,
 * which is resolved on every get() and passed straight to provideChipChangesMenuItem.
 */
public final class NotificationFactory implements Factory<MenuItemProvider> {
  /**
   * The same MenuItemsModule instance serves every get(). Whether the items are shared or new
   * depends on provideChipChangesMenuItem.
   */
  public final MenuItemsModule module;

  public final Provider<SubscribeToChipChangesUseCase> subscribeToChipChangesUseCaseProvider;

  public NotificationFactory(MenuItemsModule module,
      Provider<SubscribeToChipChangesUseCase> subscribeToChipChangesUseCaseProvider) {
    this.module = module;
    this.subscribeToChipChangesUseCaseProvider = subscribeToChipChangesUseCaseProvider;
  }

  public static NotificationFactory create(MenuItemsModule module,
      Provider<SubscribeToChipChangesUseCase> subscribeToChipChangesUseCaseProvider) {
    return new NotificationFactory(module, subscribeToChipChangesUseCaseProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      SubscribeToChipChangesUseCase subscribeToChipChangesUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideChipChangesMenuItem(subscribeToChipChangesUseCase));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, subscribeToChipChangesUseCaseProvider.get());
  }
}
