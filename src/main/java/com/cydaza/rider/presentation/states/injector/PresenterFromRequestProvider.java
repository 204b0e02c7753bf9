/*
 * Adapts a RatingFeedbackPresenter into a BasePresenter<?> through
 * LormeRiaPresenterModule.provideReceiptPresenter. get reads requestProvider each time, forwards
 * to the static provideInstance, and returns the module's result after
 * Preconditions.checkNotNullFromProvides, which throws NullPointerException on null.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import feedback2.RatingFeedbackPresenter;
import presentation.base2.BasePresenter;

public final class PresenterFromRequestProvider implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  /**
   * Named request, this field gives the RatingFeedbackPresenter that provideReceiptPresenter
   * takes.
   */
  public final Provider<RatingFeedbackPresenter> requestProvider;

  public PresenterFromRequestProvider(LormeRiaPresenterModule module,
      Provider<RatingFeedbackPresenter> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static PresenterFromRequestProvider create(LormeRiaPresenterModule module,
      Provider<RatingFeedbackPresenter> requestProvider) {
    return new PresenterFromRequestProvider(module, requestProvider);
  }

  public static BasePresenter<?> provideInstance(LormeRiaPresenterModule module,
      RatingFeedbackPresenter request) {
    return Preconditions.checkNotNullFromProvides(module.provideReceiptPresenter(request));
  }

  @Override
  public BasePresenter<?> get() {
    return provideInstance(module, requestProvider.get());
  }
}
