package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import eltarex.EltaRexPresenter;

/**
 * Supplies a BasePresenter built from an EltaRexPresenter through CheckoutState; it holds no
 * instance, so every get() asks both the provider and the module method afresh.
 */
public final class ComponentTypeTwoFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<EltaRexPresenter> providerProvider;

  public ComponentTypeTwoFactory(CheckoutState component, Provider<EltaRexPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeTwoFactory create(CheckoutState component, Provider<EltaRexPresenter> providerProvider) {
    return new ComponentTypeTwoFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideCategoryPresenter(EltaRexPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance, EltaRexPresenter presenter) {
    // A null result from provideCategoryPresenter fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryPresenter(presenter));
  }
}
