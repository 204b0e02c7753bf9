/*
 * Resolves a SubscribeBelbeRex from priceProvider on each get() and passes it to
 * MenuItemsModule.provideSubscribeBelbeRexMenuItem. The returned item is checked to be non-null
 * before it leaves newInstance. The same SubscribeBelbeRex type is also an argument to
 * provideMenuPresenter in CoordinatorFactory.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;



import ongoingjourneys.SubscribeBelbeRex;

/**
 * Contributes the SubscribeBelbeRex menu item as a MenuItemProvider, one of several factories
 * of that type in this package.
 */
public final class PricingFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<SubscribeBelbeRex> priceProvider;

  public PricingFactory(MenuItemsModule module,
      Provider<SubscribeBelbeRex> priceProvider) {
    this.module = module;
    this.priceProvider = priceProvider;
  }

  public static PricingFactory create(MenuItemsModule module,
      Provider<SubscribeBelbeRex> priceProvider) {
    return new PricingFactory(module, priceProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      SubscribeBelbeRex price) {
    return Preconditions.checkNotNullFromProvides(module.provideSubscribeBelbeRexMenuItem(price));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, priceProvider.get());
  }
}
