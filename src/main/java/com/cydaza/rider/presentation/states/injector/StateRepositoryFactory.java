/*
 * Wraps StateApiModule.provideStateRepository as a Dagger Factory of QuaneVanStore. The provision
 * needs no inputs, so the module is its only state.
 */
package com.cydaza.rider.presentation.states.injector;

import app.state.QuaneVanStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies QuaneVanStore from StateApiModule.provideStateRepository. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateRepositoryFactory implements Factory<QuaneVanStore> {
  public final StateApiModule module;

  public StateRepositoryFactory(StateApiModule module) {
    this.module = module;
  }

  @Override
  public QuaneVanStore get() {
    return provideStateRepository(module);
  }

  public static StateRepositoryFactory create(StateApiModule module) {
    return new StateRepositoryFactory(module);
  }

  /**
   * A null from the module surfaces as a NullPointerException from checkNotNullFromProvides, never
   * as a null QuaneVanStore.
   */
  public static QuaneVanStore provideStateRepository(StateApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateRepository());
  }
}
