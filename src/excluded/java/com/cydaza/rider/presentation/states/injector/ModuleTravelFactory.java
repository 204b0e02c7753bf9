/*
 * Builds the JourneyEventSource by passing an environment, a session, a user repository, headers,
 * a state resource and a clock to ServiceComponent.provideStateUpdateApi, with e_2.e applied to
 * the result. The constructor and create store the module and the six f fields. get() resolves
 * them on every call, in the module method's order, and forwards them to the static provideTravel.
 * JourneyEventSource is also one of the ten inputs that ModuleQuaneVanFactory takes.
 */
package com.cydaza.rider.presentation.states.injector;

import clock.Clock;
import environment.Environment2;
import network.headers.HeadersResource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import session.Session;
import app.state.JourneyEventSource;
import cyvezo.StateResource;
import user.UserRepository;

public final class ModuleTravelFactory implements c_2<JourneyEventSource> {
  public final ServiceComponent module;

  public final f<Environment2> environmentProvider;

  public final f<Session> sessionProvider;

  public final f<UserRepository> userRepositoryProvider;

  public final f<HeadersResource> headersResourceProvider;

  /**
   * Named stateProvider but yields a StateResource. It is unrelated to the field of the same name
   * in ModuleQuaneVanFactory, which yields a QuaneVanStore.
   */
  public final f<StateResource> stateProvider;

  public final f<Clock> clockProvider;

  public ModuleTravelFactory(ServiceComponent module,
      f<Environment2> environmentProvider,
      f<Session> sessionProvider,
      f<UserRepository> userRepositoryProvider,
      f<HeadersResource> headersResourceProvider,
      f<StateResource> stateProvider,
      f<Clock> clockProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.sessionProvider = sessionProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.headersResourceProvider = headersResourceProvider;
    this.stateProvider = stateProvider;
    this.clockProvider = clockProvider;
  }

  public static ModuleTravelFactory create(ServiceComponent module,
      f<Environment2> environmentProvider,
      f<Session> sessionProvider,
      f<UserRepository> userRepositoryProvider,
      f<HeadersResource> headersResourceProvider,
      f<StateResource> stateProvider,
      f<Clock> clockProvider) {
    return new ModuleTravelFactory(module, environmentProvider, sessionProvider, userRepositoryProvider, headersResourceProvider, stateProvider, clockProvider);
  }

  /**
   * The parameter names are shortened to user, headers and state, but their order matches the
   * fields and the call to provideStateUpdateApi.
   */
  public static JourneyEventSource provideTravel(ServiceComponent module,
      Environment2 environment, Session session, UserRepository user, HeadersResource headers,
      StateResource state, Clock clock) {
    return e_2.e(module.provideStateUpdateApi(environment, session, user, headers, state, clock));
  }

  @Override
  public JourneyEventSource get() {
    return provideTravel(module, environmentProvider.get(), sessionProvider.get(), userRepositoryProvider.get(), headersResourceProvider.get(), stateProvider.get(), clockProvider.get());
  }
}
