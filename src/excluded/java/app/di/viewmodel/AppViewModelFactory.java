/*
 * Builds the ViewModel through AppModule.provideViewModel, feeding it five values read from the
 * held dependency fields on every get() call and returning the result through e_2.e. The static
 * provide() does the same from already resolved values, and create() only wraps the constructor.
 */
package app.di.viewmodel;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import app.analytics5.AnalyticsSender;

import app.state2.FallbackStateHolder;

import app.user.CurrentUserUseCase;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import pelriza.Gateway;

public final class AppViewModelFactory implements c_2<ViewModel> {
  public final AppModule module;

  /**
   * Field names are misleading: presenterSource yields the AnalyticsSender, navigator the
   * CurrentUserUseCase, analytics the FallbackStateHolder and settings the AnalyticsTrackerBase.
   * get() relies on this order matching the parameters of provide().
   */
  public final f<AnalyticsSender> presenterSource;

  public final f<CurrentUserUseCase> navigator;

  public final f<FallbackStateHolder> analytics;

  public final f<AnalyticsTrackerBase> settings;

  public final f<Gateway> gateway;

  public AppViewModelFactory(AppModule module, f<AnalyticsSender> presenterSource,
      f<CurrentUserUseCase> navigator, f<FallbackStateHolder> analytics,
      f<AnalyticsTrackerBase> settings, f<Gateway> gateway) {
    this.module = module;
    this.presenterSource = presenterSource;
    this.navigator = navigator;
    this.analytics = analytics;
    this.settings = settings;
    this.gateway = gateway;
  }

  @Override
  public ViewModel get() {
    // Values are read left to right, so the gateway dependency is resolved last.
    return provide(module, presenterSource.get(), navigator.get(), analytics.get(), settings.get(), gateway.get());
  }

  public static AppViewModelFactory create(AppModule module,
      f<AnalyticsSender> presenterSource,
      f<CurrentUserUseCase> navigator, f<FallbackStateHolder> analytics,
      f<AnalyticsTrackerBase> settings, f<Gateway> gateway) {
    return new AppViewModelFactory(module, presenterSource, navigator, analytics, settings, gateway);
  }

  public static ViewModel provide(AppModule module,
      AnalyticsSender analyticsSender, CurrentUserUseCase currentUserUseCase,
      FallbackStateHolder fallbackStateHolder, AnalyticsTrackerBase analyticsTracker,
      Gateway gateway) {
    return e_2.e(module.provideViewModel(analyticsSender, currentUserUseCase, fallbackStateHolder, analyticsTracker, gateway));
  }
}
