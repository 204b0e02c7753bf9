/*
 * Builds a PromotionalBadgeUseCase from a PromotionalBadgeResource through PromotionalBadgeModule.
 * get reads the resource from paymentProvider each time and returns the module's result after
 * Preconditions.checkNotNullFromProvides, which throws NullPointerException on null.
 * PromotionalBadgeUseCase is also a parameter of JourneyControllerProvider.provide.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import promotionalbadge.PromotionalBadgeResource;
import promotionalbadge.PromotionalBadgeUseCase;

public final class PaymentProvider implements Factory<PromotionalBadgeUseCase> {
  public final PromotionalBadgeModule module;

  /**
   * Despite the name, this gives a PromotionalBadgeResource, the only input of
   * providePromotionalBadgeUseCase.
   */
  public final Provider<PromotionalBadgeResource> paymentProvider;

  public PaymentProvider(PromotionalBadgeModule module,
      Provider<PromotionalBadgeResource> paymentProvider) {
    this.module = module;
    this.paymentProvider = paymentProvider;
  }

  public static PaymentProvider create(PromotionalBadgeModule module,
      Provider<PromotionalBadgeResource> paymentProvider) {
    return new PaymentProvider(module, paymentProvider);
  }

  public static PromotionalBadgeUseCase provideInstance(PromotionalBadgeModule module,
      PromotionalBadgeResource payment) {
    return Preconditions.checkNotNullFromProvides(module.providePromotionalBadgeUseCase(payment));
  }

  @Override
  public PromotionalBadgeUseCase get() {
    return provideInstance(module, paymentProvider.get());
  }
}
