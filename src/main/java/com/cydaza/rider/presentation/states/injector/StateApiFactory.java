package com.cydaza.rider.presentation.states.injector;

import app.state.QuaneVanRepository;
import clock.Clock;
import com.cydaza.rider.data.state.RHStateApiDefinition;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import polyline.PolylineEncoder;

/**
 * Supplies QuaneVanRepository from StateApiModule.provideStateApi. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateApiFactory implements c_2<QuaneVanRepository> {
  public final StateApiModule module;

  public final f<RHStateApiDefinition> stateDefinitionProvider;

  public final f<PolylineEncoder> encoderProvider;

  public final f<Clock> timeProviderProvider;

  public StateApiFactory(StateApiModule module, f<RHStateApiDefinition> stateDefinitionProvider, f<PolylineEncoder> encoderProvider, f<Clock> timeProviderProvider) {
    this.module = module;
    this.stateDefinitionProvider = stateDefinitionProvider;
    this.encoderProvider = encoderProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public QuaneVanRepository get() {
    return provideStateApi(module, stateDefinitionProvider.get(), encoderProvider.get(), timeProviderProvider.get());
  }

  public static StateApiFactory create(StateApiModule module, f<RHStateApiDefinition> stateDefinitionProvider, f<PolylineEncoder> encoderProvider, f<Clock> timeProviderProvider) {
    return new StateApiFactory(module, stateDefinitionProvider, encoderProvider, timeProviderProvider);
  }

  public static QuaneVanRepository provideStateApi(StateApiModule instance, RHStateApiDefinition stateDefinition, PolylineEncoder encoder, Clock timeProvider) {
    return e_2.e(instance.provideStateApi(stateDefinition, encoder, timeProvider));
  }
}
