/*
 * Lets Dagger obtain a BasePresenter<?> by passing a JourneyPausedPresenter to
 * CheckoutState.provideFarePresenter. The factory keeps only the CheckoutState and the presenter
 * provider, so each get() fetches a presenter and calls the module method anew; proxyProvide
 * offers the same call without a provider. A null result from the module is rejected with a
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import asset.journey.paused.JourneyPausedPresenter;
import presentation.base2.BasePresenter;

public final class ComponentTypeFiveFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<JourneyPausedPresenter> providerProvider;

  public ComponentTypeFiveFactory(CheckoutState component,
      Provider<JourneyPausedPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeFiveFactory create(CheckoutState component,
      Provider<JourneyPausedPresenter> providerProvider) {
    return new ComponentTypeFiveFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideFarePresenter(JourneyPausedPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance,
      JourneyPausedPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideFarePresenter(presenter));
  }
}
