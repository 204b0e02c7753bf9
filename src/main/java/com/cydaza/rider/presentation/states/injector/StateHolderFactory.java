/*
 * Wraps StateApiModule.provideStateHolder, which takes no arguments, as a Dagger Factory of
 * FallbackStateHolder that holds only the module.
 */
package com.cydaza.rider.presentation.states.injector;

import app.state2.FallbackStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies FallbackStateHolder from StateApiModule.provideStateHolder. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateHolderFactory implements Factory<FallbackStateHolder> {
  public final StateApiModule module;

  public StateHolderFactory(StateApiModule module) {
    this.module = module;
  }

  @Override
  public FallbackStateHolder get() {
    return provideStateHolder(module);
  }

  public static StateHolderFactory create(StateApiModule module) {
    return new StateHolderFactory(module);
  }

  /**
   * A null from the module surfaces as a NullPointerException from checkNotNullFromProvides rather
   * than as a returned null.
   */
  public static FallbackStateHolder provideStateHolder(StateApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateHolder());
  }
}
