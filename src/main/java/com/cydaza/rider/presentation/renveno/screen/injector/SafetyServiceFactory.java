package com.cydaza.rider.presentation.renveno.screen.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import presentation.base2.BasePresenter;

/**
 * Needs only the module. Every get() returns the result of a new provideScreenState call, passed
 * through Preconditions.checkNotNullFromProvides.
 */
public final class SafetyServiceFactory implements Factory<BasePresenter<?>> {
  public final SafetyActivityModule module;

  public SafetyServiceFactory(SafetyActivityModule module) {
    this.module = module;
  }

  public static SafetyServiceFactory create(SafetyActivityModule module) {
    return new SafetyServiceFactory(module);
  }

  public static BasePresenter<?> provideSafetyService(SafetyActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenState());
  }

  @Override
  public BasePresenter<?> get() {
    return provideSafetyService(module);
  }
}
