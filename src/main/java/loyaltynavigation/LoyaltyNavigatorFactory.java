package loyaltynavigation;

import app.loyalty.analytics.LoyaltyNavigationModule;
import app.loyalty.analytics.LoyaltyNavigator;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;
import app.viewstate.ViewStateWriter;
import devpreview.GetDevFeatureUseCase;

/**
 * LoyaltyNavigationModule.provideLoyaltyNavigator for DaggerLoyaltyActivityComponent.
 */
public final class LoyaltyNavigatorFactory implements nd0.c_2<LoyaltyNavigator> {
  private final LoyaltyNavigationModule module;
  private final nd0.f<Navigator2> activityNavigatorProvider;
  private final nd0.f<DeeplinkRouter> appRouterProvider;
  private final nd0.f<GetDevFeatureUseCase> getDevFeatureUseCaseProvider;
  private final nd0.f<JourneyTrackers> appLinkParsersProvider;
  private final nd0.f<ViewStateWriter> viewStateSaverProvider;

  private LoyaltyNavigatorFactory(LoyaltyNavigationModule module, nd0.f<Navigator2> activityNavigatorProvider,
      nd0.f<DeeplinkRouter> appRouterProvider, nd0.f<GetDevFeatureUseCase> getDevFeatureUseCaseProvider,
      nd0.f<JourneyTrackers> appLinkParsersProvider, nd0.f<ViewStateWriter> viewStateSaverProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.appRouterProvider = appRouterProvider;
    this.getDevFeatureUseCaseProvider = getDevFeatureUseCaseProvider;
    this.appLinkParsersProvider = appLinkParsersProvider;
    this.viewStateSaverProvider = viewStateSaverProvider;
  }

  @Override
  public LoyaltyNavigator get() {
    return nd0.e_2.e(module.provideLoyaltyNavigator(activityNavigatorProvider.get(), appRouterProvider.get(),
        getDevFeatureUseCaseProvider.get(), appLinkParsersProvider.get(), viewStateSaverProvider.get()));
  }

  public static LoyaltyNavigatorFactory create(LoyaltyNavigationModule module, nd0.f<Navigator2> activityNavigatorProvider,
      nd0.f<DeeplinkRouter> appRouterProvider, nd0.f<GetDevFeatureUseCase> getDevFeatureUseCaseProvider,
      nd0.f<JourneyTrackers> appLinkParsersProvider, nd0.f<ViewStateWriter> viewStateSaverProvider) {
    return new LoyaltyNavigatorFactory(module, activityNavigatorProvider, appRouterProvider, getDevFeatureUseCaseProvider,
        appLinkParsersProvider, viewStateSaverProvider);
  }
}
