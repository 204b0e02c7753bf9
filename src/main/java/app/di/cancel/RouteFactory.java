/*
 * Implements dagger.internal's Factory for the presenter. get() resolves six Dagger Providers, and
 * newInstance hands their values to the module. The module object is stored directly and reused on
 * every call, while the other six dependencies are fetched from their providers each time. The
 * constructor and create only store references, so nothing is resolved until get() runs.
 */
package app.di.cancel;

import app.threading.SchedulersProvider;

import lorbeTra.LorbeTraPresenter;

import resources.ResourceProvider;

import analytics3.AnalyticsTrackerBase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import journey3.JourneyAction;

import journey3.JourneyCanceller;

import badpractices.GetRalleLioBadPracticesUseCase;

/**
 * Supplies the LorbeTraPresenter through LorbeTraModule. Six dependencies are passed
 * positionally, in the order the module method takes them.
 */
public final class RouteFactory implements Factory<LorbeTraPresenter> {
  /**
   * Supplies provideLorbeTraPresenter. Because it is not behind a provider, whether each get()
   * returns a new presenter depends on that module method.
   */
  public final LorbeTraModule module;

  public final Provider<JourneyCanceller> journeyCancellerProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<GetRalleLioBadPracticesUseCase> getRalleLioBadPracticesUseCaseProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<JourneyAction> journeyActionProvider;

  /**
   * The newInstance parameter of type SchedulersProvider has the same name as this field. Inside
   * newInstance the name means the resolved value, not this Provider.
   */
  public final Provider<SchedulersProvider> schedulersProvider;

  public RouteFactory(LorbeTraModule module,
      Provider<JourneyCanceller> journeyCancellerProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<GetRalleLioBadPracticesUseCase> getRalleLioBadPracticesUseCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<JourneyAction> journeyActionProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.journeyCancellerProvider = journeyCancellerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.getRalleLioBadPracticesUseCaseProvider = getRalleLioBadPracticesUseCaseProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.journeyActionProvider = journeyActionProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static RouteFactory create(LorbeTraModule module,
      Provider<JourneyCanceller> journeyCancellerProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<GetRalleLioBadPracticesUseCase> getRalleLioBadPracticesUseCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<JourneyAction> journeyActionProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new RouteFactory(module, journeyCancellerProvider, analyticsTrackerProvider, getRalleLioBadPracticesUseCaseProvider, resourceProviderProvider, journeyActionProvider, schedulersProvider);
  }

  /**
   * Static, so a caller that already holds the six dependencies can build the presenter without
   * providers. checkNotNullFromProvides throws NullPointerException if the module method returns
   * null, so a non-null presenter is the only possible result.
   */
  public static LorbeTraPresenter newInstance(LorbeTraModule module,
      JourneyCanceller journeyCanceller, AnalyticsTrackerBase analyticsTracker,
      GetRalleLioBadPracticesUseCase getRalleLioBadPracticesUseCase, ResourceProvider resourceProvider, JourneyAction journeyAction,
      SchedulersProvider schedulersProvider) {
    // Arguments reach provideLorbeTraPresenter in exactly this order. Keep it in step with
    // that method's parameter list.
    return Preconditions.checkNotNullFromProvides(module.provideLorbeTraPresenter(journeyCanceller, analyticsTracker, getRalleLioBadPracticesUseCase, resourceProvider, journeyAction, schedulersProvider));
  }

  @Override
  public LorbeTraPresenter get() {
    // Arguments are evaluated left to right, so journeyCancellerProvider is queried first and
    // schedulersProvider last. A provider that throws stops the ones after it, and no presenter is
    // built.
    return newInstance(module, journeyCancellerProvider.get(), analyticsTrackerProvider.get(), getRalleLioBadPracticesUseCaseProvider.get(), resourceProviderProvider.get(), journeyActionProvider.get(), schedulersProvider.get());
  }
}
