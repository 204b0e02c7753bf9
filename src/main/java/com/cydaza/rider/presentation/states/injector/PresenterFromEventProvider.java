/*
 * Adapts a CancelReasonPresenter into a BasePresenter<?> through
 * LormeRiaPresenterModule.provideEtaPresenter. Each get reads eventProvider, calls the static
 * provideInstance and returns the module's result once it passes the non-null check; a null throws
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import booking.cancelreason.CancelReasonPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

public final class PresenterFromEventProvider implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  /**
   * Named event, this field gives the CancelReasonPresenter handed to provideEtaPresenter.
   */
  public final Provider<CancelReasonPresenter> eventProvider;

  public PresenterFromEventProvider(LormeRiaPresenterModule module,
      Provider<CancelReasonPresenter> eventProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
  }

  public static PresenterFromEventProvider create(LormeRiaPresenterModule module,
      Provider<CancelReasonPresenter> eventProvider) {
    return new PresenterFromEventProvider(module, eventProvider);
  }

  public static BasePresenter<?> provideInstance(LormeRiaPresenterModule module,
      CancelReasonPresenter event) {
    return Preconditions.checkNotNullFromProvides(module.provideEtaPresenter(event));
  }

  @Override
  public BasePresenter<?> get() {
    return provideInstance(module, eventProvider.get());
  }
}
