/*
 * The module and one Provider of RalleLioPresenter are set once at construction. Each get reads
 * that provider and delegates to the static provideInstance, so the module method runs again on
 * every call. Nothing is cached between calls.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import rallelio.RalleLioPresenter;

/**
 * Supplies the BasePresenter that provideProfilePresenter builds from a RalleLioPresenter.
 */
public final class PresenterFromStreamProvider implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  public final Provider<RalleLioPresenter> streamProvider;

  public PresenterFromStreamProvider(LormeRiaPresenterModule module,
      Provider<RalleLioPresenter> streamProvider) {
    this.module = module;
    this.streamProvider = streamProvider;
  }

  public static PresenterFromStreamProvider create(LormeRiaPresenterModule module,
      Provider<RalleLioPresenter> streamProvider) {
    return new PresenterFromStreamProvider(module, streamProvider);
  }

  public static BasePresenter<?> provideInstance(LormeRiaPresenterModule module,
      RalleLioPresenter stream) {
    // Preconditions.checkNotNullFromProvides turns a null from provideProfilePresenter into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProfilePresenter(stream));
  }

  @Override
  public BasePresenter<?> get() {
    return provideInstance(module, streamProvider.get());
  }
}
