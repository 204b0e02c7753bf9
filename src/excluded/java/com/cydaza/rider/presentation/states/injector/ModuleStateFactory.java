/*
 * Builds the QuaneVanRepository by giving an RHStateApiDefinition, a Session and a Clock to
 * ServiceComponent.provideStateApi and passing the result through e_2.e. get() resolves all three
 * f fields on each call, in that order, and delegates to the static provideState.
 */
package com.cydaza.rider.presentation.states.injector;

import clock.Clock;
import com.cydaza.rider.data.state.RHStateApiDefinition;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import session.Session;
import app.state.QuaneVanRepository;

/**
 * Supplies the QuaneVanRepository from the module's provideStateApi. analyticsProvider yields
 * the Clock argument, not an analytics object.
 */
public final class ModuleStateFactory implements c_2<QuaneVanRepository> {
  public final ServiceComponent module;

  public final f<RHStateApiDefinition> apiDefinitionProvider;

  public final f<Session> sessionProvider;

  public final f<Clock> analyticsProvider;

  public ModuleStateFactory(ServiceComponent module,
      f<RHStateApiDefinition> apiDefinitionProvider,
      f<Session> sessionProvider, f<Clock> analyticsProvider) {
    this.module = module;
    this.apiDefinitionProvider = apiDefinitionProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ModuleStateFactory create(ServiceComponent module,
      f<RHStateApiDefinition> apiDefinitionProvider,
      f<Session> sessionProvider, f<Clock> analyticsProvider) {
    return new ModuleStateFactory(module, apiDefinitionProvider, sessionProvider, analyticsProvider);
  }

  /**
   * The analytics parameter carries the Clock. Keep the order apiDefinition, session, clock, which
   * is the order provideStateApi receives.
   */
  public static QuaneVanRepository provideState(ServiceComponent module,
      RHStateApiDefinition apiDefinition, Session session, Clock analytics) {
    return e_2.e(module.provideStateApi(apiDefinition, session, analytics));
  }

  @Override
  public QuaneVanRepository get() {
    // Each call resolves the three inputs again, and the module method runs every time.
    return provideState(module, apiDefinitionProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }
}
