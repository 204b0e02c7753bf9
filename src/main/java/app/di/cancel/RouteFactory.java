package app.di.cancel;

import app.threading.SchedulersProvider;

import lorbeTra.LorbeTraPresenter;

import resources.ResourceProvider;

import analytics3.AnalyticsTrackerBase;

import nd0.c_2;

import nd0.e_2;

import nd0.f;

import journey3.JourneyAction;

import journey3.JourneyCanceller;

import badpractices.GetRalleLioBadPracticesUseCase;

/**
 * Supplies the LorbeTraPresenter through LorbeTraModule. Six dependencies are passed
 * positionally, in the order the module method takes them.
 */
public final class RouteFactory implements c_2<LorbeTraPresenter> {
  public final LorbeTraModule module;

  public final f<JourneyCanceller> clientProvider;

  public final f<AnalyticsTrackerBase> sessionProvider;

  public final f<GetRalleLioBadPracticesUseCase> storageProvider;

  /**
   * analyticsProvider supplies the ResourceProvider, and the AnalyticsTrackerBase comes from
   * sessionProvider. Go by the generic type, not the field name, when rewiring.
   */
  public final f<ResourceProvider> analyticsProvider;

  public final f<JourneyAction> tokenProvider;

  public final f<SchedulersProvider> configProvider;

  public RouteFactory(LorbeTraModule module,
      f<JourneyCanceller> clientProvider,
      f<AnalyticsTrackerBase> sessionProvider,
      f<GetRalleLioBadPracticesUseCase> storageProvider,
      f<ResourceProvider> analyticsProvider,
      f<JourneyAction> tokenProvider,
      f<SchedulersProvider> configProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  public static RouteFactory create(LorbeTraModule module,
      f<JourneyCanceller> clientProvider,
      f<AnalyticsTrackerBase> sessionProvider,
      f<GetRalleLioBadPracticesUseCase> storageProvider,
      f<ResourceProvider> analyticsProvider,
      f<JourneyAction> tokenProvider,
      f<SchedulersProvider> configProvider) {
    return new RouteFactory(module, clientProvider, sessionProvider, storageProvider, analyticsProvider, tokenProvider, configProvider);
  }

  public static LorbeTraPresenter newInstance(LorbeTraModule module,
      JourneyCanceller client, AnalyticsTrackerBase session,
      GetRalleLioBadPracticesUseCase storage, ResourceProvider analytics, JourneyAction token,
      SchedulersProvider config) {
    // Arguments reach provideLorbeTraPresenter in exactly this order. Keep it in step with
    // that method's parameter list.
    return e_2.e(module.provideLorbeTraPresenter(client, session, storage, analytics, token, config));
  }

  @Override
  public LorbeTraPresenter get() {
    return newInstance(module, clientProvider.get(), sessionProvider.get(), storageProvider.get(), analyticsProvider.get(), tokenProvider.get(), configProvider.get());
  }
}
