/*
 * Builds the JourneyRepository by passing ten resolved dependencies to
 * ServiceComponent.provideStateManager and sending the result through e_2.e. The constructor and
 * create only store the module and the ten f fields. get() resolves every field in turn on each
 * call, in the module method's parameter order, and forwards them to the static provideQuaneVan.
 * Three of the inputs share their types with other factories here: the QuaneVanRepository matches
 * what ModuleStateFactory returns, the JourneyEventSource what ModuleTravelFactory returns, and
 * the QuaneVanSubject what ModuleStateProviderFactory returns.
 */
package com.cydaza.rider.presentation.states.injector;

import admin.AdminFlagResource;
import reactive.LogSink;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import rating.RatingService;
import reachability.Reachability;
import app.state.JourneyEventSource;
import app.state.JourneyEventSubject;
import app.state.JourneyRepository;
import app.state.QuaneVanRepository;
import app.state.QuaneVanStore;
import app.state.QuaneVanSubject;
import app.threading.SchedulersProvider;

/**
 * Supplies the JourneyRepository from provideStateManager. It combines ten inputs: the state and
 * event subjects, a QuaneVanRepository, a JourneyEventSource, a QuaneVanStore,
 * Reachability, LogSink, schedulers, RatingService and AdminFlagResource.
 */
public final class ModuleQuaneVanFactory implements c_2<JourneyRepository> {
  public final ServiceComponent module;

  /**
   * Yields the QuaneVanSubject, the first module argument and the same type
   * ModuleStateProviderFactory supplies.
   */
  public final f<QuaneVanSubject> stateSubjectProvider;

  public final f<JourneyEventSubject> eventSubjectProvider;

  /**
   * Yields the QuaneVanRepository, the same type ModuleStateFactory supplies.
   */
  public final f<QuaneVanRepository> stateRepositoryProvider;

  /**
   * Yields the JourneyEventSource, the same type ModuleTravelFactory supplies.
   */
  public final f<JourneyEventSource> eventSourceProvider;

  /**
   * Named stateProvider but yields the QuaneVanStore, the fifth argument. It is distinct from
   * stateRepositoryProvider, which yields the QuaneVanRepository.
   */
  public final f<QuaneVanStore> stateProvider;

  public final f<Reachability> reachabilityProvider;

  public final f<LogSink> logSinkProvider;

  public final f<SchedulersProvider> schedulersProvider;

  public final f<RatingService> ratingServiceProvider;

  public final f<AdminFlagResource> adminFlagProvider;

  public ModuleQuaneVanFactory(ServiceComponent module,
      f<QuaneVanSubject> stateSubjectProvider,
      f<JourneyEventSubject> eventSubjectProvider,
      f<QuaneVanRepository> stateRepositoryProvider,
      f<JourneyEventSource> eventSourceProvider,
      f<QuaneVanStore> stateProvider,
      f<Reachability> reachabilityProvider,
      f<LogSink> logSinkProvider,
      f<SchedulersProvider> schedulersProvider,
      f<RatingService> ratingServiceProvider,
      f<AdminFlagResource> adminFlagProvider) {
    this.module = module;
    this.stateSubjectProvider = stateSubjectProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.stateProvider = stateProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.logSinkProvider = logSinkProvider;
    this.schedulersProvider = schedulersProvider;
    this.ratingServiceProvider = ratingServiceProvider;
    this.adminFlagProvider = adminFlagProvider;
  }

  public static ModuleQuaneVanFactory create(ServiceComponent module,
      f<QuaneVanSubject> stateSubjectProvider,
      f<JourneyEventSubject> eventSubjectProvider,
      f<QuaneVanRepository> stateRepositoryProvider,
      f<JourneyEventSource> eventSourceProvider,
      f<QuaneVanStore> stateProvider,
      f<Reachability> reachabilityProvider,
      f<LogSink> logSinkProvider,
      f<SchedulersProvider> schedulersProvider,
      f<RatingService> ratingServiceProvider,
      f<AdminFlagResource> adminFlagProvider) {
    return new ModuleQuaneVanFactory(module, stateSubjectProvider, eventSubjectProvider, stateRepositoryProvider, eventSourceProvider, stateProvider, reachabilityProvider, logSinkProvider, schedulersProvider, ratingServiceProvider, adminFlagProvider);
  }

  /**
   * The parameters named stateProvider, reachabilityProvider, logSinkProvider and
   * schedulersProvider hold resolved values, not f wrappers. Adding or removing an input means
   * changing the fields, the constructor, create, this method and get() together, keeping one
   * order across all of them.
   */
  public static JourneyRepository provideQuaneVan(ServiceComponent module,
      QuaneVanSubject stateSubject, JourneyEventSubject eventSubject,
      QuaneVanRepository stateRepository, JourneyEventSource eventSource,
      QuaneVanStore stateProvider, Reachability reachabilityProvider, LogSink logSinkProvider,
      SchedulersProvider schedulersProvider, RatingService ratingService,
      AdminFlagResource adminFlag) {
    return e_2.e(module.provideStateManager(stateSubject, eventSubject, stateRepository, eventSource, stateProvider, reachabilityProvider, logSinkProvider, schedulersProvider, ratingService, adminFlag));
  }

  @Override
  public JourneyRepository get() {
    // Each of the ten f fields is resolved once per call, left to right in argument order. An
    // exception from any one of them stops the later ones from being resolved, and the module
    // method is not reached.
    return provideQuaneVan(module, stateSubjectProvider.get(), eventSubjectProvider.get(), stateRepositoryProvider.get(), eventSourceProvider.get(), stateProvider.get(), reachabilityProvider.get(), logSinkProvider.get(), schedulersProvider.get(), ratingServiceProvider.get(), adminFlagProvider.get());
  }
}
