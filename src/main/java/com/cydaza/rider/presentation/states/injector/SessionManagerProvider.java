package com.cydaza.rider.presentation.states.injector;

import app.state.JourneyRepository;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import journey3.QuaneVanQuerySource;
import nd0.e_2;

public abstract class SessionManagerProvider implements Factory<QuaneVanQuerySource> {
  /**
   * Builds the QuaneVanQuerySource, a type JourneyControllerProvider takes, from the journey
   * repository and schedulers via providesQuaneVanObserver.
   */
  public static QuaneVanQuerySource provide(LormeRiaModule module,
      JourneyRepository journeyRepository, SchedulersProvider schedulersProvider) {
    return e_2.e(module.providesQuaneVanObserver(journeyRepository, schedulersProvider));
  }
}
