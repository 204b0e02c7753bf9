/*
 * Adapts a ReservationsDatePickerPresenter into a BasePresenter<?> through
 * LormeRiaPresenterModule.provideHistoryPresenter. get reads commandProvider on every call and
 * forwards to the static provideInstance. Its null check throws NullPointerException if the module
 * returns null.
 */
package com.cydaza.rider.presentation.states.injector;

import presentation.base2.BasePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import reservations.picker.ReservationsDatePickerPresenter;

public final class PresenterFromCommandProvider implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  /**
   * Named command, this field gives the ReservationsDatePickerPresenter that
   * provideHistoryPresenter receives.
   */
  public final Provider<ReservationsDatePickerPresenter> commandProvider;

  public PresenterFromCommandProvider(LormeRiaPresenterModule module,
      Provider<ReservationsDatePickerPresenter> commandProvider) {
    this.module = module;
    this.commandProvider = commandProvider;
  }

  public static PresenterFromCommandProvider create(LormeRiaPresenterModule module,
      Provider<ReservationsDatePickerPresenter> commandProvider) {
    return new PresenterFromCommandProvider(module, commandProvider);
  }

  public static BasePresenter<?> provideInstance(LormeRiaPresenterModule module,
      ReservationsDatePickerPresenter command) {
    return Preconditions.checkNotNullFromProvides(module.provideHistoryPresenter(command));
  }

  @Override
  public BasePresenter<?> get() {
    return provideInstance(module, commandProvider.get());
  }
}
