/*
 * Assembles a JourneyRepository from ten inputs. Each input is drawn from its own provider at
 * every get() and passed with the held StateApiModule to provideStateManager. Four of them have
 * the types the sibling factories supply: QuaneVanSubject from StateStreamFactory,
 * QuaneVanRepository from StateApiFactory, QuaneVanStore from StateRepositoryFactory and
 * JourneyEventSource from StateUpdateApiFactory. The static create and provideStateManager let a
 * caller build the factory, or run the provision directly, without going through an instance.
 */
package com.cydaza.rider.presentation.states.injector;

import adminflags.AdminFlagResource;
import app.reachability.Reachability;
import app.state.JourneyEventSource;
import app.state.JourneyEventSubject;
import app.state.JourneyRepository;
import app.state.QuaneVanRepository;
import app.state.QuaneVanStore;
import app.state.QuaneVanSubject;
import app.threading.SchedulersProvider;
import appstatus.LogSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import rating.RatingService;

/**
 * Supplies JourneyRepository from StateApiModule.provideStateManager. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateManagerFactory implements Factory<JourneyRepository> {
  /**
   * Every field is final and set only by the constructor, so an instance's inputs never change
   * after creation.
   */
  public final StateApiModule module;

  public final Provider<QuaneVanSubject> stateStreamProvider;

  public final Provider<JourneyEventSubject> stateUpdateStreamProvider;

  public final Provider<QuaneVanRepository> stateApiProvider;

  public final Provider<JourneyEventSource> stateUpdateApiProvider;

  public final Provider<QuaneVanStore> stateRepositoryProvider;

  public final Provider<Reachability> reachabilityProvider;

  public final Provider<LogSink> appStatusProvider;

  public final Provider<SchedulersProvider> threadSchedulerProvider;

  public final Provider<RatingService> ratingApiProvider;

  public final Provider<AdminFlagResource> adminFlagResourceProvider;

  /**
   * The ten provider parameters all have distinct types. Passing two in the wrong order therefore
   * fails to compile instead of silently feeding the module the wrong input.
   */
  public StateManagerFactory(StateApiModule module, Provider<QuaneVanSubject> stateStreamProvider, Provider<JourneyEventSubject> stateUpdateStreamProvider, Provider<QuaneVanRepository> stateApiProvider, Provider<JourneyEventSource> stateUpdateApiProvider, Provider<QuaneVanStore> stateRepositoryProvider, Provider<Reachability> reachabilityProvider, Provider<LogSink> appStatusProvider, Provider<SchedulersProvider> threadSchedulerProvider, Provider<RatingService> ratingApiProvider, Provider<AdminFlagResource> adminFlagResourceProvider) {
    this.module = module;
    this.stateStreamProvider = stateStreamProvider;
    this.stateUpdateStreamProvider = stateUpdateStreamProvider;
    this.stateApiProvider = stateApiProvider;
    this.stateUpdateApiProvider = stateUpdateApiProvider;
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.appStatusProvider = appStatusProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.ratingApiProvider = ratingApiProvider;
    this.adminFlagResourceProvider = adminFlagResourceProvider;
  }

  /**
   * The providers are asked in the order written, stream first and admin flags last, and a
   * provider that throws leaves the rest unasked. Whether a get() yields a fresh object or a
   * shared one is up to that provider, not this factory.
   */
  @Override
  public JourneyRepository get() {
    return provideStateManager(module, stateStreamProvider.get(), stateUpdateStreamProvider.get(), stateApiProvider.get(), stateUpdateApiProvider.get(), stateRepositoryProvider.get(), reachabilityProvider.get(), appStatusProvider.get(), threadSchedulerProvider.get(), ratingApiProvider.get(), adminFlagResourceProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and simply calls it.
   */
  public static StateManagerFactory create(StateApiModule module, Provider<QuaneVanSubject> stateStreamProvider, Provider<JourneyEventSubject> stateUpdateStreamProvider, Provider<QuaneVanRepository> stateApiProvider, Provider<JourneyEventSource> stateUpdateApiProvider, Provider<QuaneVanStore> stateRepositoryProvider, Provider<Reachability> reachabilityProvider, Provider<LogSink> appStatusProvider, Provider<SchedulersProvider> threadSchedulerProvider, Provider<RatingService> ratingApiProvider, Provider<AdminFlagResource> adminFlagResourceProvider) {
    return new StateManagerFactory(module, stateStreamProvider, stateUpdateStreamProvider, stateApiProvider, stateUpdateApiProvider, stateRepositoryProvider, reachabilityProvider, appStatusProvider, threadSchedulerProvider, ratingApiProvider, adminFlagResourceProvider);
  }

  /**
   * The null check sits here rather than in get(), so direct callers of this static method get it
   * too. A null from the module's provideStateManager becomes a NullPointerException.
   */
  public static JourneyRepository provideStateManager(StateApiModule instance, QuaneVanSubject stateStream, JourneyEventSubject stateUpdateStream, QuaneVanRepository stateApi, JourneyEventSource stateUpdateApi, QuaneVanStore stateRepository, Reachability reachability, LogSink appStatus, SchedulersProvider threadScheduler, RatingService ratingApi, AdminFlagResource adminFlagResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateManager(stateStream, stateUpdateStream, stateApi, stateUpdateApi, stateRepository, reachability, appStatus, threadScheduler, ratingApi, adminFlagResource));
  }
}
