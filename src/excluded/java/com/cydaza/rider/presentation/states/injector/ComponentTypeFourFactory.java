/*
 * Produces a BasePresenter<?> for Dagger from a UserBlacklistPresenter via
 * CheckoutState.provideRoutePresenter. No instance is kept, so each get() asks the provider for a
 * presenter and calls the module method again; proxyProvide makes the same call for callers that
 * already hold a presenter. A null result from the module throws a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.blacklist.UserBlacklistPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

public final class ComponentTypeFourFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<UserBlacklistPresenter> providerProvider;

  public ComponentTypeFourFactory(CheckoutState component,
      Provider<UserBlacklistPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeFourFactory create(CheckoutState component,
      Provider<UserBlacklistPresenter> providerProvider) {
    return new ComponentTypeFourFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideRoutePresenter(UserBlacklistPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance,
      UserBlacklistPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoutePresenter(presenter));
  }
}
