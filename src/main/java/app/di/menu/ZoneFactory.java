/*
 * Passes an IsNewBetaAvailableUseCase and a MenuItemRepository to
 * MenuItemsModule.provideNewBetaMenuItem and returns the result as a MenuItemProvider. Both come
 * from Dagger Providers that get() queries on every call, in the order they are declared. The
 * module instance is held directly and reused. A null item makes checkNotNullFromProvides throw
 * NullPointerException.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import menu3.MenuItemRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import beta.IsNewBetaAvailableUseCase;

/**
 * Contributes the new-beta menu item from an IsNewBetaAvailableUseCase, the type LocationFactory
 * supplies, and a MenuItemRepository.
 */
public final class ZoneFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<IsNewBetaAvailableUseCase> isNewBetaAvailableUseCaseProvider;

  public final Provider<MenuItemRepository> menuItemRepositoryProvider;

  public ZoneFactory(MenuItemsModule module,
      Provider<IsNewBetaAvailableUseCase> isNewBetaAvailableUseCaseProvider,
      Provider<MenuItemRepository> menuItemRepositoryProvider) {
    this.module = module;
    this.isNewBetaAvailableUseCaseProvider = isNewBetaAvailableUseCaseProvider;
    this.menuItemRepositoryProvider = menuItemRepositoryProvider;
  }

  public static ZoneFactory create(MenuItemsModule module,
      Provider<IsNewBetaAvailableUseCase> isNewBetaAvailableUseCaseProvider,
      Provider<MenuItemRepository> menuItemRepositoryProvider) {
    return new ZoneFactory(module, isNewBetaAvailableUseCaseProvider, menuItemRepositoryProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      IsNewBetaAvailableUseCase isNewBetaAvailableUseCase, MenuItemRepository menuItemRepository) {
    // The argument order follows provideNewBetaMenuItem's parameters: the use case first, then the
    // repository.
    return Preconditions.checkNotNullFromProvides(module.provideNewBetaMenuItem(isNewBetaAvailableUseCase, menuItemRepository));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, isNewBetaAvailableUseCaseProvider.get(), menuItemRepositoryProvider.get());
  }
}
