/*
 * Supplies an AdyenActionHandler by passing a PaymentActivity and an AppBuildResource to
 * PaymentNavigationModule.provideAppVersionInfo. get() takes both from their Dagger providers,
 * activity first. The static proxy returns the module's result through
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException if the module
 * returns null. The field named analytics holds the AppBuildResource source.
 */
package com.cydaza.rider.presentation.payment.injector;

import appbuild.AppBuildResource;
import com.cydaza.rider.presentation.payment.PaymentActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import psd2.AdyenActionHandler;

public final class PaymentActivityBinderFactory implements Factory<AdyenActionHandler> {
  public final PaymentNavigationModule module;

  public final Provider<PaymentActivity> activity;

  public final Provider<AppBuildResource> analytics;

  public PaymentActivityBinderFactory(PaymentNavigationModule module,
      Provider<PaymentActivity> activity, Provider<AppBuildResource> analytics) {
    this.module = module;

    this.activity = activity;

    this.analytics = analytics;
  }

  public static PaymentActivityBinderFactory create(PaymentNavigationModule module,
      Provider<PaymentActivity> activity, Provider<AppBuildResource> analytics) {
    return new PaymentActivityBinderFactory(module, activity, analytics);
  }

  public static AdyenActionHandler proxyProvidePaymentActivityBinder(
      PaymentNavigationModule instance, PaymentActivity activity, AppBuildResource analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersionInfo(activity, analytics));
  }

  /**
   * Each call asks both providers and the module again; this class keeps no handler.
   */
  @Override
  public AdyenActionHandler get() {
    return proxyProvidePaymentActivityBinder(module, activity.get(), analytics.get());
  }
}
