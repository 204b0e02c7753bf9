/*
 * A static provider of DiscountByCodeProvider, built from a DiscountsResource through
 * provideClaimVoucherUseCase; a null result from the module raises NullPointerException.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.discounts.DiscountByCodeProvider;
import app.discounts.DiscountsResource;

public abstract class DiscountByCodeProviderFactory implements dagger.internal.Factory<DiscountByCodeProvider> {
  public static DiscountByCodeProvider provide(VouchersUseCaseModule instance,
      DiscountsResource discountsResource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClaimVoucherUseCase(discountsResource));
  }
}
