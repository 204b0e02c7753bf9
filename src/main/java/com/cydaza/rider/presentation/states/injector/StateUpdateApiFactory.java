package com.cydaza.rider.presentation.states.injector;

import app.state.JourneyEventSource;
import authorization.AuthorizationRepository;
import clock.Clock;
import environment.Environment2;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import network.headers.HeadersResource;
import polyline.PolylineEncoder;
import user.UserRepository;

/**
 * Supplies JourneyEventSource from StateApiModule.provideStateUpdateApi. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateUpdateApiFactory implements c_2<JourneyEventSource> {
  public final StateApiModule module;

  public final f<Environment2> envProvider;

  public final f<PolylineEncoder> encoderProvider;

  public final f<UserRepository> userResourceProvider;

  public final f<HeadersResource> headersResourceProvider;

  public final f<AuthorizationRepository> authorizationRepositoryInterfaceProvider;

  public final f<Clock> timeProviderProvider;

  public StateUpdateApiFactory(StateApiModule module, f<Environment2> envProvider, f<PolylineEncoder> encoderProvider, f<UserRepository> userResourceProvider, f<HeadersResource> headersResourceProvider, f<AuthorizationRepository> authorizationRepositoryInterfaceProvider, f<Clock> timeProviderProvider) {
    this.module = module;
    this.envProvider = envProvider;
    this.encoderProvider = encoderProvider;
    this.userResourceProvider = userResourceProvider;
    this.headersResourceProvider = headersResourceProvider;
    this.authorizationRepositoryInterfaceProvider = authorizationRepositoryInterfaceProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public JourneyEventSource get() {
    return provideStateUpdateApi(module, envProvider.get(), encoderProvider.get(), userResourceProvider.get(), headersResourceProvider.get(), authorizationRepositoryInterfaceProvider.get(), timeProviderProvider.get());
  }

  public static StateUpdateApiFactory create(StateApiModule module, f<Environment2> envProvider, f<PolylineEncoder> encoderProvider, f<UserRepository> userResourceProvider, f<HeadersResource> headersResourceProvider, f<AuthorizationRepository> authorizationRepositoryInterfaceProvider, f<Clock> timeProviderProvider) {
    return new StateUpdateApiFactory(module, envProvider, encoderProvider, userResourceProvider, headersResourceProvider, authorizationRepositoryInterfaceProvider, timeProviderProvider);
  }

  public static JourneyEventSource provideStateUpdateApi(StateApiModule instance, Environment2 env, PolylineEncoder encoder, UserRepository userResource, HeadersResource headersResource, AuthorizationRepository authorizationRepositoryInterface, Clock timeProvider) {
    return e_2.e(instance.provideStateUpdateApi(env, encoder, userResource, headersResource, authorizationRepositoryInterface, timeProvider));
  }
}
