/*
 * Builds a JourneyEventSource from six inputs: an Environment2, a PolylineEncoder, a
 * UserRepository, a HeadersResource, an AuthorizationRepository and a Clock. Each is drawn from
 * its provider at every get() and passed with the held StateApiModule to provideStateUpdateApi.
 * The PolylineEncoder and Clock inputs have the same types StateApiFactory takes. The
 * JourneyEventSource produced is the type StateManagerFactory's stateUpdateApiProvider yields. The
 * static create and provideStateUpdateApi let a caller build the factory or run the provision
 * without an instance.
 */
package com.cydaza.rider.presentation.states.injector;

import app.state.JourneyEventSource;
import authorization.AuthorizationRepository;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.headers.HeadersResource;
import polyline.PolylineEncoder;
import user.UserRepository;

/**
 * Supplies JourneyEventSource from StateApiModule.provideStateUpdateApi. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateUpdateApiFactory implements Factory<JourneyEventSource> {
  /**
   * Set once by the constructor. Its provideStateUpdateApi is the only code that turns the six
   * inputs into a JourneyEventSource.
   */
  public final StateApiModule module;

  public final Provider<Environment2> envProvider;

  public final Provider<PolylineEncoder> encoderProvider;

  public final Provider<UserRepository> userResourceProvider;

  public final Provider<HeadersResource> headersResourceProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryInterfaceProvider;

  public final Provider<Clock> timeProviderProvider;

  public StateUpdateApiFactory(StateApiModule module, Provider<Environment2> envProvider, Provider<PolylineEncoder> encoderProvider, Provider<UserRepository> userResourceProvider, Provider<HeadersResource> headersResourceProvider, Provider<AuthorizationRepository> authorizationRepositoryInterfaceProvider, Provider<Clock> timeProviderProvider) {
    this.module = module;
    this.envProvider = envProvider;
    this.encoderProvider = encoderProvider;
    this.userResourceProvider = userResourceProvider;
    this.headersResourceProvider = headersResourceProvider;
    this.authorizationRepositoryInterfaceProvider = authorizationRepositoryInterfaceProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  /**
   * The inputs are asked in parameter order, the environment first and the Clock last. If one
   * provider throws, the later ones are not asked and the module is not called.
   */
  @Override
  public JourneyEventSource get() {
    return provideStateUpdateApi(module, envProvider.get(), encoderProvider.get(), userResourceProvider.get(), headersResourceProvider.get(), authorizationRepositoryInterfaceProvider.get(), timeProviderProvider.get());
  }

  /**
   * Takes the same six providers, in the same order, as the constructor it calls.
   */
  public static StateUpdateApiFactory create(StateApiModule module, Provider<Environment2> envProvider, Provider<PolylineEncoder> encoderProvider, Provider<UserRepository> userResourceProvider, Provider<HeadersResource> headersResourceProvider, Provider<AuthorizationRepository> authorizationRepositoryInterfaceProvider, Provider<Clock> timeProviderProvider) {
    return new StateUpdateApiFactory(module, envProvider, encoderProvider, userResourceProvider, headersResourceProvider, authorizationRepositoryInterfaceProvider, timeProviderProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException, so neither
   * get() nor a direct caller ever receives null.
   */
  public static JourneyEventSource provideStateUpdateApi(StateApiModule instance, Environment2 env, PolylineEncoder encoder, UserRepository userResource, HeadersResource headersResource, AuthorizationRepository authorizationRepositoryInterface, Clock timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateUpdateApi(env, encoder, userResource, headersResource, authorizationRepositoryInterface, timeProvider));
  }
}
