/*
 * Each get() call pulls a RalleLioReasonPresenter from journeyProvider and passes it through the
 * static proxyProvideInterceptor to provideInterceptor on the stored module. The constructor and
 * create do nothing beyond storing the two references.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import app.rallelio.RalleLioReasonPresenter;

import presentation.base2.BasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Unlike the other factories in this package, this one takes a PickSuggestionState module. It
 * yields a BasePresenter<?> built from a RalleLioReasonPresenter.
 */
public final class ReservationInterceptorFactory implements Factory<BasePresenter<?>> {
  public final PickSuggestionState module;

  public final Provider<RalleLioReasonPresenter> journeyProvider;

  public ReservationInterceptorFactory(PickSuggestionState module,
      Provider<RalleLioReasonPresenter> journeyProvider) {
    this.module = module;
    this.journeyProvider = journeyProvider;
  }

  public static ReservationInterceptorFactory create(PickSuggestionState module,
      Provider<RalleLioReasonPresenter> journeyProvider) {
    return new ReservationInterceptorFactory(module, journeyProvider);
  }

  public static BasePresenter<?> proxyProvideInterceptor(PickSuggestionState module,
      RalleLioReasonPresenter interactor) {
    // The wildcard return type leaves the presenter's type argument unknown to callers. A null
    // from provideInterceptor throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.provideInterceptor(interactor));
  }

  @Override
  public BasePresenter<?> get() {
    return proxyProvideInterceptor(module, journeyProvider.get());
  }
}
