/*
 * Obtains a FragmentManager by passing the ReservationJourneyDetailActivity to
 * WelvoLorEvent.provideFragmentManager. The activity is fetched from its provider on each get()
 * call, so the result follows whichever activity instance that provider returns at the time.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import androidx.fragment.app.FragmentManager;

import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReservationFragmentManagerFactory implements Factory<FragmentManager> {
  public final WelvoLorEvent module;

  public final Provider<ReservationJourneyDetailActivity> activityProvider;

  public ReservationFragmentManagerFactory(WelvoLorEvent module,
      Provider<ReservationJourneyDetailActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ReservationFragmentManagerFactory create(WelvoLorEvent module,
      Provider<ReservationJourneyDetailActivity> activityProvider) {
    return new ReservationFragmentManagerFactory(module, activityProvider);
  }

  /**
   * The activity parameter is named presenter and is passed to the module unchanged. A null result
   * from the module throws NullPointerException.
   */
  public static FragmentManager proxyProvideFragmentManager(WelvoLorEvent module,
      ReservationJourneyDetailActivity presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(presenter));
  }

  @Override
  public FragmentManager get() {
    return proxyProvideFragmentManager(module, activityProvider.get());
  }
}
