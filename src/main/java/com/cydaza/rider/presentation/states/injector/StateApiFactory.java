/*
 * Builds a QuaneVanRepository by drawing an RHStateApiDefinition, a PolylineEncoder and a Clock
 * from their providers and passing them, with the held StateApiModule, to the module's
 * provideStateApi. The instance get() goes through the static provideStateApi, so a factory and a
 * direct caller follow the same path. The static create only wraps the constructor.
 */
package com.cydaza.rider.presentation.states.injector;

import app.state.QuaneVanRepository;
import clock.Clock;
import com.cydaza.rider.data.state.RHStateApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import polyline.PolylineEncoder;

/**
 * Supplies QuaneVanRepository from StateApiModule.provideStateApi. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateApiFactory implements Factory<QuaneVanRepository> {
  /**
   * This module's provideStateApi builds each result. It is set once by the constructor and never
   * replaced.
   */
  public final StateApiModule module;

  public final Provider<RHStateApiDefinition> stateDefinitionProvider;

  public final Provider<PolylineEncoder> encoderProvider;

  public final Provider<Clock> timeProviderProvider;

  public StateApiFactory(StateApiModule module, Provider<RHStateApiDefinition> stateDefinitionProvider, Provider<PolylineEncoder> encoderProvider, Provider<Clock> timeProviderProvider) {
    this.module = module;
    this.stateDefinitionProvider = stateDefinitionProvider;
    this.encoderProvider = encoderProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  /**
   * Java evaluates the three get() calls left to right. A provider that throws therefore leaves
   * the later ones unasked and the module uncalled.
   */
  @Override
  public QuaneVanRepository get() {
    return provideStateApi(module, stateDefinitionProvider.get(), encoderProvider.get(), timeProviderProvider.get());
  }

  public static StateApiFactory create(StateApiModule module, Provider<RHStateApiDefinition> stateDefinitionProvider, Provider<PolylineEncoder> encoderProvider, Provider<Clock> timeProviderProvider) {
    return new StateApiFactory(module, stateDefinitionProvider, encoderProvider, timeProviderProvider);
  }

  /**
   * A caller that already has the arguments can use this without a factory.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
   * caller receives null.
   */
  public static QuaneVanRepository provideStateApi(StateApiModule instance, RHStateApiDefinition stateDefinition, PolylineEncoder encoder, Clock timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateApi(stateDefinition, encoder, timeProvider));
  }
}
