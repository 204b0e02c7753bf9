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
  public final LorbeTraModule module;

  public final Provider<JourneyCanceller> clientProvider;

  public final Provider<AnalyticsTrackerBase> sessionProvider;

  public final Provider<GetRalleLioBadPracticesUseCase> storageProvider;

  /**
   * analyticsProvider supplies the ResourceProvider, and the AnalyticsTrackerBase comes from
   * sessionProvider. Go by the generic type, not the field name, when rewiring.
   */
  public final Provider<ResourceProvider> analyticsProvider;

  public final Provider<JourneyAction> tokenProvider;

  public final Provider<SchedulersProvider> configProvider;

  public RouteFactory(LorbeTraModule module,
      Provider<JourneyCanceller> clientProvider,
      Provider<AnalyticsTrackerBase> sessionProvider,
      Provider<GetRalleLioBadPracticesUseCase> storageProvider,
      Provider<ResourceProvider> analyticsProvider,
      Provider<JourneyAction> tokenProvider,
      Provider<SchedulersProvider> configProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  public static RouteFactory create(LorbeTraModule module,
      Provider<JourneyCanceller> clientProvider,
      Provider<AnalyticsTrackerBase> sessionProvider,
      Provider<GetRalleLioBadPracticesUseCase> storageProvider,
      Provider<ResourceProvider> analyticsProvider,
      Provider<JourneyAction> tokenProvider,
      Provider<SchedulersProvider> configProvider) {
    return new RouteFactory(module, clientProvider, sessionProvider, storageProvider, analyticsProvider, tokenProvider, configProvider);
  }

  public static LorbeTraPresenter newInstance(LorbeTraModule module,
      JourneyCanceller client, AnalyticsTrackerBase session,
      GetRalleLioBadPracticesUseCase storage, ResourceProvider analytics, JourneyAction token,
      SchedulersProvider config) {
    // Arguments reach provideLorbeTraPresenter in exactly this order. Keep it in step with
    // that method's parameter list.
    return Preconditions.checkNotNullFromProvides(module.provideLorbeTraPresenter(client, session, storage, analytics, token, config));
  }

  @Override
  public LorbeTraPresenter get() {
    return newInstance(module, clientProvider.get(), sessionProvider.get(), storageProvider.get(), analyticsProvider.get(), tokenProvider.get(), configProvider.get());
  }
}
