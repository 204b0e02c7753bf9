/*
 * A static provider of AppLinkListener. It passes the discount code provider, the schedulers and
 * the analytics tracker to VouchersUseCaseModule.provideVouchersUseCase, and
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import analytics3.AnalyticsTrackerBase;
import app.discounts.DiscountByCodeProvider;
import app.navigation5.AppLinkListener;
import app.threading.SchedulersProvider;

public abstract class AppLinkListenerFactory implements dagger.internal.Factory<AppLinkListener> {
  public static AppLinkListener provide(VouchersUseCaseModule instance,
      DiscountByCodeProvider discountByCodeProvider, SchedulersProvider schedulersProvider,
      AnalyticsTrackerBase analyticsTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideVouchersUseCase(discountByCodeProvider, schedulersProvider, analyticsTracker));
  }
}
