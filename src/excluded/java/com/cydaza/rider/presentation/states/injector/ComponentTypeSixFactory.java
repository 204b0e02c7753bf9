/*
 * Produces a BasePresenter<?> for Dagger by handing a UserHelpSectionPresenter to
 * CheckoutState.provideMapPresenter. No instance is kept, so each get() resolves the presenter
 * provider and calls the module method anew; proxyProvide makes the same call without a provider.
 * A null result from the module becomes a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import app.userhelp.UserHelpSectionPresenter;

public final class ComponentTypeSixFactory implements Factory<BasePresenter<?>> {
  public final CheckoutState component;

  public final Provider<UserHelpSectionPresenter> providerProvider;

  public ComponentTypeSixFactory(CheckoutState component,
      Provider<UserHelpSectionPresenter> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static ComponentTypeSixFactory create(CheckoutState component,
      Provider<UserHelpSectionPresenter> providerProvider) {
    return new ComponentTypeSixFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CheckoutState#provideMapPresenter(UserHelpSectionPresenter)}.
   */
  public static BasePresenter<?> proxyProvide(CheckoutState instance,
      UserHelpSectionPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapPresenter(presenter));
  }
}
