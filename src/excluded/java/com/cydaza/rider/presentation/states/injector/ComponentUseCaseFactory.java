/*
 * Produces a DistanceCalculator for Dagger from three dependencies, a DistanceSource, a
 * DisclaimerStatusSource and a SchedulersProvider, which DistanceModule.provideDistanceCalculator
 * combines. get() resolves the three providers and passes them with the stored module. No instance
 * is kept, so every call reaches the module again. create() and the constructor are equivalent,
 * and proxyProvide serves callers that hold the dependencies directly; a null module result throws
 * a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disclaimer.DisclaimerStatusSource;
import distance.DistanceSource;
import distancecalculator.DistanceCalculator;
import app.threading.SchedulersProvider;

public final class ComponentUseCaseFactory implements Factory<DistanceCalculator> {
  public final DistanceModule component;

  public final Provider<DistanceSource> firstProvider;

  public final Provider<DisclaimerStatusSource> secondProvider;

  public final Provider<SchedulersProvider> threadingProvider;

  public ComponentUseCaseFactory(DistanceModule component, Provider<DistanceSource> firstProvider,
      Provider<DisclaimerStatusSource> secondProvider,
      Provider<SchedulersProvider> threadingProvider) {
    this.component = component;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.threadingProvider = threadingProvider;
  }

  @Override
  public DistanceCalculator get() {
    // The get() calls run in module parameter order, distance source, then status source, then
    // schedulers, and a throwing provider stops the later ones from being called.
    return proxyProvide(component, firstProvider.get(), secondProvider.get(), threadingProvider.get());
  }

  public static ComponentUseCaseFactory create(DistanceModule component,
      Provider<DistanceSource> firstProvider, Provider<DisclaimerStatusSource> secondProvider,
      Provider<SchedulersProvider> threadingProvider) {
    return new ComponentUseCaseFactory(component, firstProvider, secondProvider, threadingProvider);
  }

  /**
   * Proxies {@link DistanceModule#provideDistanceCalculator(DistanceSource, DisclaimerStatusSource, SchedulersProvider)}.
   */
  public static DistanceCalculator proxyProvide(DistanceModule instance, DistanceSource distanceSource,
      DisclaimerStatusSource statusSource, SchedulersProvider schedulers) {
    return Preconditions.checkNotNullFromProvides(instance.provideDistanceCalculator(distanceSource, statusSource, schedulers));
  }
}
