/*
 * Gives Dagger a BasePresenter<?> by passing a MibeNixCheckoutPresenter to
 * CheckoutState.provideDriverPresenter. Several factories in this package follow the same pattern,
 * each adapting a different presenter through the same CheckoutState type. create() mirrors the
 * constructor, and proxyProvide performs the module call without a provider. A null module result
 * throws a NullPointerException rather than being handed to callers.
 */
package com.cydaza.rider.presentation.states.injector;

import mibenix.checkout.MibeNixCheckoutPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

/**
 * Supplies a BasePresenter by wrapping an MibeNixCheckoutPresenter through CheckoutState; the
 * provider and the module method both run on every get().
 */
public final class ComponentTypeThreeFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<MibeNixCheckoutPresenter> providerProvider;

  public ComponentTypeThreeFactory(CheckoutState component,
      Provider<MibeNixCheckoutPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeThreeFactory create(CheckoutState component,
      Provider<MibeNixCheckoutPresenter> providerProvider) {
    return new ComponentTypeThreeFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideDriverPresenter(MibeNixCheckoutPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance,
      MibeNixCheckoutPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDriverPresenter(presenter));
  }
}
