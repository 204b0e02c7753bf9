/*
 * Wraps RalroLorModule.provideRalroLorUseCase as a Dagger Factory. get() resolves the
 * RalroLorResource and SchedulersProvider providers and passes both to the module, and the static
 * proxyProvide makes the same call for callers that already hold the two values. No result is
 * stored between calls, and the null check turns a null module result into a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import onboarding.RalroLorResource;
import onboarding.RalroLorUseCase;
import app.threading.SchedulersProvider;

/**
 * Supplies a RalroLorUseCase from the onboarding resource and schedulers.
 */
public final class ComponentRouteFactory implements Factory<RalroLorUseCase> {
  public final RalroLorModule component;

  public final Provider<RalroLorResource> provider;

  /**
   * Supplies the SchedulersProvider that becomes the second argument of provideRalroLorUseCase.
   */
  public final Provider<SchedulersProvider> clockProvider;

  public ComponentRouteFactory(RalroLorModule component,
      Provider<RalroLorResource> provider,
      Provider<SchedulersProvider> clockProvider) {
    this.component = component;
    this.provider = provider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RalroLorUseCase get() {
    return proxyProvide(component, provider.get(), clockProvider.get());
  }

  public static ComponentRouteFactory create(RalroLorModule component,
      Provider<RalroLorResource> provider,
      Provider<SchedulersProvider> clockProvider) {
    return new ComponentRouteFactory(component, provider, clockProvider);
  }

  /**
   * Proxies {@link RalroLorModule#provideRalroLorUseCase(RalroLorResource, SchedulersProvider)}.
   */
  public static RalroLorUseCase proxyProvide(RalroLorModule instance,
      RalroLorResource resource, SchedulersProvider schedulers) {
    return Preconditions.checkNotNullFromProvides(instance.provideRalroLorUseCase(resource, schedulers));
  }
}
