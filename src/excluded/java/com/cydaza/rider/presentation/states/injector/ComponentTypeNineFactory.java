/*
 * Gives Dagger a BasePresenter<?> by passing a MibeNixPresenter to
 * CheckoutState.provideMibeNixPresenter. It holds just the CheckoutState and the presenter
 * provider. create() and the constructor bind them alike, and the static proxyProvide makes the
 * same call for code that already holds a presenter. If the module method returns null, the
 * Preconditions check throws a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import mibenix.running.MibeNixPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

/**
 * Supplies a BasePresenter from an MibeNixPresenter through CheckoutState; the provider and
 * the module method both run on every get().
 */
public final class ComponentTypeNineFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<MibeNixPresenter> providerProvider;

  public ComponentTypeNineFactory(CheckoutState component,
      Provider<MibeNixPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeNineFactory create(CheckoutState component,
      Provider<MibeNixPresenter> providerProvider) {
    return new ComponentTypeNineFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideMibeNixPresenter(MibeNixPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance,
      MibeNixPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMibeNixPresenter(presenter));
  }
}
