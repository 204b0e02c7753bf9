/*
 * Passes the seven view model dependencies to the module's provideRalroLorViewModel in the order
 * it receives them: get use case, action, mark-seen use case, analytics, mark-accepted use case,
 * navigator and schedulers. It builds nothing itself, and a null view model from the module throws
 * a NullPointerException.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.threading.SchedulersProvider;
import dagger.internal.Preconditions;
import injection.ralrolor.RalroLorNavigator;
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
    return Preconditions.checkNotNullFromProvides(instance.provideRalroLorViewModel(getRalroLorUseCase, ralroLorAction, markRalroLorAsSeenUseCase, analyticsService, markRalroLorAsAcceptedUseCase, navigator, threadScheduler));
  }
}
