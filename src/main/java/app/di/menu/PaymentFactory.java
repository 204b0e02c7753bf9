/*
 * Contributes the credit menu item. get() resolves a CreditDisplayUseCase from paymentProvider,
 * and newInstance passes it to MenuItemsModule.provideCreditMenuItem and returns the result as a
 * MenuItemProvider. checkNotNullFromProvides throws NullPointerException if the module returns
 * null.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import credit.CreditDisplayUseCase;

public final class PaymentFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  /**
   * Supplies the CreditDisplayUseCase, the only input.
   */
  public final Provider<CreditDisplayUseCase> paymentProvider;

  public PaymentFactory(MenuItemsModule module,
      Provider<CreditDisplayUseCase> paymentProvider) {
    this.module = module;
    this.paymentProvider = paymentProvider;
  }

  public static PaymentFactory create(MenuItemsModule module,
      Provider<CreditDisplayUseCase> paymentProvider) {
    return new PaymentFactory(module, paymentProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      CreditDisplayUseCase payment) {
    return Preconditions.checkNotNullFromProvides(module.provideCreditMenuItem(payment));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, paymentProvider.get());
  }
}
