/*
 * Lets Dagger obtain a BasePresenter<?> by asking the stored CheckoutState to adapt a
 * MibeNixRatingPresenter via provideAddressPresenter. The constructor and create() are
 * interchangeable ways to bind the CheckoutState and the presenter provider, while the static
 * proxyProvide skips the provider for callers that hold a presenter already. A null from the
 * module method fails with a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.beldalin.MibeNixRatingPresenter;
import presentation.base2.BasePresenter;

/**
 * Supplies a BasePresenter from an MibeNixRatingPresenter through provideAddressPresenter;
 * the provider and the module method both run on every get().
 */
public final class ComponentTypeEightFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<MibeNixRatingPresenter> providerProvider;

  public ComponentTypeEightFactory(CheckoutState component,
      Provider<MibeNixRatingPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeEightFactory create(CheckoutState component,
      Provider<MibeNixRatingPresenter> providerProvider) {
    return new ComponentTypeEightFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideAddressPresenter(MibeNixRatingPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance,
      MibeNixRatingPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressPresenter(presenter));
  }
}
