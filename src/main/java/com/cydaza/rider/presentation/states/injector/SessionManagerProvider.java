package com.cydaza.rider.presentation.states.injector;

import app.state.JourneyRepository;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import journey3.QuaneVanQuerySource;

public abstract class SessionManagerProvider implements Factory<QuaneVanQuerySource> {
  /**
   * Builds the QuaneVanQuerySource, a type JourneyControllerProvider takes, from the journey
   * repository and schedulers via providesQuaneVanObserver.
   */
  public static QuaneVanQuerySource provide(LormeRiaModule module,
      JourneyRepository journeyRepository, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesQuaneVanObserver(journeyRepository, schedulersProvider));
  }
}
