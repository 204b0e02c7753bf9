/*
 * Supplies a CancelBadPracticesResource by passing a CancelBadPracticesApi, the type
 * CancelBadPracticesApiFactory produces, to
 * CancelBadPracticesModule.provideCancelBadPracticesResource. Each get() resolves the API provider
 * and calls the module again, keeping nothing, and a null module result raises a
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import badpractices.CancelBadPracticesApi;
import badpractices.CancelBadPracticesResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CancelBadPracticesUseCaseFactory implements Factory<CancelBadPracticesResource> {
  public final CancelBadPracticesModule component;

  /**
   * Resolved on every get(); the API it yields goes to the module unchanged.
   */
  public final Provider<CancelBadPracticesApi> providerProvider;

  public CancelBadPracticesUseCaseFactory(CancelBadPracticesModule component,
      Provider<CancelBadPracticesApi> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public CancelBadPracticesResource get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static CancelBadPracticesUseCaseFactory create(CancelBadPracticesModule component,
      Provider<CancelBadPracticesApi> providerProvider) {
    return new CancelBadPracticesUseCaseFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CancelBadPracticesModule#provideCancelBadPracticesResource(CancelBadPracticesApi)}.
   */
  public static CancelBadPracticesResource proxyProvide(CancelBadPracticesModule instance, CancelBadPracticesApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideCancelBadPracticesResource(api));
  }
}
