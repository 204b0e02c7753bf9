/*
 * Builds a Navigator2 by resolving an AppLinkSaver, a ViewStateStore and the
 * ReservationJourneyDetailActivity from three providers on each get() call. It passes them, in
 * that order, to WelvoLorEvent.provideReservationPresenter through the static proxy. Construction
 * only stores the providers, so no dependency is touched until get() runs.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import app.link.AppLinkSaver;

import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.navigation2.Navigator2;

import app.viewstate.ViewStateStore;

public final class ReservationPresenterFactory implements Factory<Navigator2> {
  public final WelvoLorEvent module;

  /**
   * Despite its name this supplies the AppLinkSaver, and tripProvider supplies the ViewStateStore.
   * get() relies on their positions, not their names.
   */
  public final Provider<AppLinkSaver> journeyProvider;

  public final Provider<ViewStateStore> tripProvider;

  public final Provider<ReservationJourneyDetailActivity> activityProvider;

  public ReservationPresenterFactory(WelvoLorEvent module,
      Provider<AppLinkSaver> journeyProvider, Provider<ViewStateStore> tripProvider,
      Provider<ReservationJourneyDetailActivity> activityProvider) {
    this.module = module;
    this.journeyProvider = journeyProvider;
    this.tripProvider = tripProvider;
    this.activityProvider = activityProvider;
  }

  public static ReservationPresenterFactory create(WelvoLorEvent module,
      Provider<AppLinkSaver> journeyProvider, Provider<ViewStateStore> tripProvider,
      Provider<ReservationJourneyDetailActivity> activityProvider) {
    return new ReservationPresenterFactory(module, journeyProvider, tripProvider, activityProvider);
  }

  public static Navigator2 proxyProvideReservationPresenter(WelvoLorEvent module,
      AppLinkSaver appLinkManager, ViewStateStore sharedShowLoadingState,
      ReservationJourneyDetailActivity navigator2) {
    // The third argument, named navigator2, is the activity itself. A null return from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideReservationPresenter(appLinkManager, sharedShowLoadingState, navigator2));
  }

  @Override
  public Navigator2 get() {
    return proxyProvideReservationPresenter(module, journeyProvider.get(), tripProvider.get(), activityProvider.get());
  }
}
