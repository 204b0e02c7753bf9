/*
 * Adapts a PredictionsPresenter into a BasePresenter<?> through
 * LormeRiaPresenterModule.provideLostItemPresenter. get reads taskProvider on every call and
 * passes it to the static provideInstance, whose null check throws NullPointerException if the
 * module returns null.
 */
package com.cydaza.rider.presentation.states.injector;

import app.analytics.events.PredictionsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

public final class PresenterFromTaskProvider implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  /**
   * Named task, this field gives the PredictionsPresenter that provideLostItemPresenter receives.
   */
  public final Provider<PredictionsPresenter> taskProvider;

  public PresenterFromTaskProvider(LormeRiaPresenterModule module,
      Provider<PredictionsPresenter> taskProvider) {
    this.module = module;
    this.taskProvider = taskProvider;
  }

  public static PresenterFromTaskProvider create(LormeRiaPresenterModule module,
      Provider<PredictionsPresenter> taskProvider) {
    return new PresenterFromTaskProvider(module, taskProvider);
  }

  public static BasePresenter<?> provideInstance(LormeRiaPresenterModule module,
      PredictionsPresenter task) {
    return Preconditions.checkNotNullFromProvides(module.provideLostItemPresenter(task));
  }

  @Override
  public BasePresenter<?> get() {
    return provideInstance(module, taskProvider.get());
  }
}
