/*
 * Feeds a RalleLioBadPracticesApiDefinition into
 * CancelBadPracticesModule.provideCancelBadPracticesApi so that Dagger can bind
 * CancelBadPracticesApi. Its product type is the one CancelBadPracticesUseCaseFactory takes as
 * input when calling provideCancelBadPracticesResource on the same module type. A null return from
 * the module throws a NullPointerException instead of reaching callers.
 */
package com.cydaza.rider.presentation.states.injector;

import badpractices.CancelBadPracticesApi;
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a RalleLioBadPracticesApiDefinition into a CancelBadPracticesApi through the module;
 * the definition provider is consulted on every get(), and no result is kept.
 */
public final class CancelBadPracticesApiFactory implements Factory<CancelBadPracticesApi> {
  public final CancelBadPracticesModule component;

  /**
   * Yields the API definition, which is the module method's only argument.
   */
  public final Provider<RalleLioBadPracticesApiDefinition> providerProvider;

  public CancelBadPracticesApiFactory(CancelBadPracticesModule component,
      Provider<RalleLioBadPracticesApiDefinition> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  @Override
  public CancelBadPracticesApi get() {
    return proxyProvide(component, providerProvider.get());
  }

  public static CancelBadPracticesApiFactory create(CancelBadPracticesModule component,
      Provider<RalleLioBadPracticesApiDefinition> providerProvider) {
    return new CancelBadPracticesApiFactory(component, providerProvider);
  }

  /**
   * Proxies {@link CancelBadPracticesModule#provideCancelBadPracticesApi(RalleLioBadPracticesApiDefinition)}.
   */
  public static CancelBadPracticesApi proxyProvide(CancelBadPracticesModule instance,
      RalleLioBadPracticesApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.provideCancelBadPracticesApi(definition));
  }
}
