package com.cydaza.rider.presentation.ralrolor.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.threading.SchedulersProvider;
import injection.ralrolor.RalroLorNavigator;
import nd0.e_2;
import serviceonboardingdata.GetRalroLorUseCase;
import serviceonboardingdomain.MarkRalroLorAsAcceptedUseCase;
import serviceonboardingdomain.MarkRalroLorAsSeenUseCase;
import serviceonboardingdomain.RalroLorAction;

public final class RalroLorViewModelFactory {
  public static ViewModel provideRalroLorViewModel(RalroLorModule instance,
      GetRalroLorUseCase getRalroLorUseCase,
      RalroLorAction ralroLorAction,
      MarkRalroLorAsSeenUseCase markRalroLorAsSeenUseCase,
      AnalyticsTrackerBase analyticsService,
      MarkRalroLorAsAcceptedUseCase markRalroLorAsAcceptedUseCase,
      RalroLorNavigator navigator,
      SchedulersProvider threadScheduler) {
    return e_2.e(instance.provideRalroLorViewModel(getRalroLorUseCase, ralroLorAction, markRalroLorAsSeenUseCase, analyticsService, markRalroLorAsAcceptedUseCase, navigator, threadScheduler));
  }
}
