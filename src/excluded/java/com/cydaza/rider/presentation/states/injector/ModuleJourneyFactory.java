/*
 * Builds a JourneyNavigator by handing an activity, a fallback state holder, a view state writer
 * and an experiment variant use case to LormeRiaModule2.provideCyveZoNavigator, then passing the
 * result through e_2.e. The constructor and the five-argument create only store the module and the
 * four f fields, so no lookup happens until get() runs. provideJourney is the shared static path,
 * so code that already holds the four values can call it without any f fields.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;
import experiment.GetExperimentVariantUseCase;
import app.state2.FallbackStateHolder;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import app.viewstate.ViewStateWriter;

/**
 * Supplies the JourneyNavigator from provideCyveZoNavigator. Field names don't match their
 * types: resourcesProvider yields the FallbackStateHolder, tracerProvider the ViewStateWriter, and
 * navigatorProvider the GetExperimentVariantUseCase.
 */
public final class ModuleJourneyFactory implements c_2<JourneyNavigator> {
  /**
   * This module's provideCyveZoNavigator does the actual construction; the class keeps no other
   * state of its own.
   */
  public final LormeRiaModule2 module;

  /**
   * Yields the LormeRiaActivity, which is passed first to provideCyveZoNavigator.
   */
  public final f<LormeRiaActivity> activityProvider;

  public final f<FallbackStateHolder> resourcesProvider;

  public final f<ViewStateWriter> tracerProvider;

  public final f<GetExperimentVariantUseCase> navigatorProvider;

  public ModuleJourneyFactory(LormeRiaModule2 module,
      f<LormeRiaActivity> activityProvider,
      f<FallbackStateHolder> resourcesProvider,
      f<ViewStateWriter> tracerProvider,
      f<GetExperimentVariantUseCase> navigatorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.resourcesProvider = resourcesProvider;
    this.tracerProvider = tracerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ModuleJourneyFactory create(LormeRiaModule2 module,
      f<LormeRiaActivity> activityProvider,
      f<FallbackStateHolder> resourcesProvider,
      f<ViewStateWriter> tracerProvider,
      f<GetExperimentVariantUseCase> navigatorProvider) {
    return new ModuleJourneyFactory(module, activityProvider, resourcesProvider, tracerProvider, navigatorProvider);
  }

  /**
   * Receives values that are already resolved and passes them straight on in the same order.
   * Adding an input means editing the fields, the constructor, create, this method and get()
   * together.
   */
  public static JourneyNavigator provideJourney(LormeRiaModule2 module,
      LormeRiaActivity activity, FallbackStateHolder resources, ViewStateWriter tracer,
      GetExperimentVariantUseCase navigator) {
    return e_2.e(module.provideCyveZoNavigator(activity, resources, tracer, navigator));
  }

  @Override
  public JourneyNavigator get() {
    // Resolves all four providers on each call, in provideCyveZoNavigator's parameter order.
    // Nothing is cached.
    return provideJourney(module, activityProvider.get(), resourcesProvider.get(), tracerProvider.get(), navigatorProvider.get());
  }
}
