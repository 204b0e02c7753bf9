package com.cydaza.rider.presentation.states.injector;

import app.welvedex.WelveDexPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

/**
 * Supplies a BasePresenter by handing an WelveDexPresenter to CheckoutState; nothing is cached,
 * so each get() resolves the provider and calls the module method again.
 */
public final class ComponentTypeOneFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<WelveDexPresenter> providerProvider;

  public ComponentTypeOneFactory(CheckoutState component, Provider<WelveDexPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeOneFactory create(CheckoutState component, Provider<WelveDexPresenter> providerProvider) {
    return new ComponentTypeOneFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideBannerPresenter(WelveDexPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance, WelveDexPresenter presenter) {
    // A null presenter from the module throws NullPointerException here instead of reaching
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerPresenter(presenter));
  }
}
