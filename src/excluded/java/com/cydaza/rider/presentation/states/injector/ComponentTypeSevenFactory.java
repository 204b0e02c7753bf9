/*
 * Produces a BasePresenter<?> for Dagger by handing a TerminateJourneyPresenter to
 * CheckoutState.providePaymentPresenter. Nothing is cached, so every get() resolves the presenter
 * provider and calls the module method again; proxyProvide performs the same call for callers that
 * already hold a presenter. A null module result throws a NullPointerException instead of being
 * returned.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import app.journey.termination.TerminateJourneyPresenter;

public final class ComponentTypeSevenFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<TerminateJourneyPresenter> providerProvider;

  public ComponentTypeSevenFactory(CheckoutState component,
      Provider<TerminateJourneyPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeSevenFactory create(CheckoutState component,
      Provider<TerminateJourneyPresenter> providerProvider) {
    return new ComponentTypeSevenFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#providePaymentPresenter(TerminateJourneyPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance,
      TerminateJourneyPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentPresenter(presenter));
  }
}
