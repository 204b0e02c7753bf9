/*
 * Builds a LoyaltyNavigator on request by calling the module's provideLoyaltyNavigator with five
 * dependencies taken from their providers. create only stores the module and providers, and
 * nothing is resolved until get. Each get asks every provider again and calls the module again.
 */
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
public final class LoyaltyNavigatorFactory implements dagger.internal.Factory<LoyaltyNavigator> {
  /**
   * The module whose provide method actually builds the navigator; this class only gathers its
   * arguments.
   */
  private final LoyaltyNavigationModule module;
  private final dagger.internal.Provider<Navigator2> activityNavigatorProvider;
  private final dagger.internal.Provider<DeeplinkRouter> appRouterProvider;
  private final dagger.internal.Provider<GetDevFeatureUseCase> getDevFeatureUseCaseProvider;
  private final dagger.internal.Provider<JourneyTrackers> appLinkParsersProvider;
  private final dagger.internal.Provider<ViewStateWriter> viewStateSaverProvider;

  /**
   * Private, so instances come only through create.
   */
  private LoyaltyNavigatorFactory(LoyaltyNavigationModule module, dagger.internal.Provider<Navigator2> activityNavigatorProvider,
      dagger.internal.Provider<DeeplinkRouter> appRouterProvider, dagger.internal.Provider<GetDevFeatureUseCase> getDevFeatureUseCaseProvider,
      dagger.internal.Provider<JourneyTrackers> appLinkParsersProvider, dagger.internal.Provider<ViewStateWriter> viewStateSaverProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.appRouterProvider = appRouterProvider;
    this.getDevFeatureUseCaseProvider = getDevFeatureUseCaseProvider;
    this.appLinkParsersProvider = appLinkParsersProvider;
    this.viewStateSaverProvider = viewStateSaverProvider;
  }

  @Override
  public LoyaltyNavigator get() {
    // Arguments follow the module method's order: navigator, router, dev-feature use case, journey
    // trackers, view-state writer. checkNotNullFromProvides throws if the module returns null, so
    // a null navigator fails here rather than where it is used.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyNavigator(activityNavigatorProvider.get(), appRouterProvider.get(),
        getDevFeatureUseCaseProvider.get(), appLinkParsersProvider.get(), viewStateSaverProvider.get()));
  }

  /**
   * Only wraps the given module and providers; no provider is asked anything yet.
   */
  public static LoyaltyNavigatorFactory create(LoyaltyNavigationModule module, dagger.internal.Provider<Navigator2> activityNavigatorProvider,
      dagger.internal.Provider<DeeplinkRouter> appRouterProvider, dagger.internal.Provider<GetDevFeatureUseCase> getDevFeatureUseCaseProvider,
      dagger.internal.Provider<JourneyTrackers> appLinkParsersProvider, dagger.internal.Provider<ViewStateWriter> viewStateSaverProvider) {
    return new LoyaltyNavigatorFactory(module, activityNavigatorProvider, appRouterProvider, getDevFeatureUseCaseProvider,
        appLinkParsersProvider, viewStateSaverProvider);
  }
}
