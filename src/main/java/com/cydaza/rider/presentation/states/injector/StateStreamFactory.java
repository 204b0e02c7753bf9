/*
 * Turns StateApiModule.provideStateStream, which takes no arguments, into a Dagger Factory of
 * QuaneVanSubject that holds only the module.
 */
package com.cydaza.rider.presentation.states.injector;

import app.state.QuaneVanSubject;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies QuaneVanSubject from StateApiModule.provideStateStream. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateStreamFactory implements Factory<QuaneVanSubject> {
  public final StateApiModule module;

  public StateStreamFactory(StateApiModule module) {
    this.module = module;
  }

  @Override
  public QuaneVanSubject get() {
    return provideStateStream(module);
  }

  public static StateStreamFactory create(StateApiModule module) {
    return new StateStreamFactory(module);
  }

  /**
   * This is static so a caller holding the module can run the provision without a factory. A null
   * from the module throws.
   */
  public static QuaneVanSubject provideStateStream(StateApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateStream());
  }
}
