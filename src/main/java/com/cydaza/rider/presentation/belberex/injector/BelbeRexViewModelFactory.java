package com.cydaza.rider.presentation.belberex.injector;

import app.journey6.JourneyDetailNavigator;
import app.journey6.JourneysPresenter;
import app.miverio.MiveRioPageProvider;
import app.user.CurrentUserUseCase;
import analytics3.AnalyticsTrackerBase;
import resources.ResourceProvider;
import app.reachability.Reachability;

import ongoingjourneys.SubscribeBelbeRexUseCase;

import journey3.JourneyUiClearer;

import settings.GetRemoteSettingsUseCase;

public abstract class BelbeRexViewModelFactory implements dagger.internal.Factory<JourneysPresenter> {
  /**
   * Arguments are passed by position, so their order must line up with
   * provideBelbeRexPresenter's parameters. The router, use case, page provider and clearer are
   * the types the sibling factories in this package produce.
   */
  public static JourneysPresenter provide(BelbeRexActivityModule module,
      JourneyDetailNavigator router, SubscribeBelbeRexUseCase subscribeBelbeRexUseCase,
      MiveRioPageProvider miveRioPageProvider, CurrentUserUseCase getCurrentUser,
      JourneyUiClearer journeyUiClearer, ResourceProvider resourceProvider,
      AnalyticsTrackerBase analyticsTracker, Reachability reachability,
      GetRemoteSettingsUseCase getRemoteSettingsUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideBelbeRexPresenter(router, subscribeBelbeRexUseCase,
            miveRioPageProvider, getCurrentUser, journeyUiClearer, resourceProvider,
            analyticsTracker, reachability, getRemoteSettingsUseCase));
  }
}
