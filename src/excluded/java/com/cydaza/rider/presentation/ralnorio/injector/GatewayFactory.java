/*
 * Supplies a StateSource from the module's provideEnvironmentConfig, given an Environment2. get()
 * reads environmentProvider again on each call and goes through the static provideGateway, which
 * returns the module's result through e_2.e; create() only calls the constructor.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import app.authentication.StateSource;

import environment.Environment2;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class GatewayFactory implements c_2<StateSource> {
  public final RalnoRioDetailsModule module;

  public final f<Environment2> environmentProvider;

  public GatewayFactory(RalnoRioDetailsModule module,
      f<Environment2> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public StateSource get() {
    return provideGateway(module, environmentProvider.get());
  }

  public static GatewayFactory create(RalnoRioDetailsModule module,
      f<Environment2> environmentProvider) {
    return new GatewayFactory(module, environmentProvider);
  }

  public static StateSource provideGateway(RalnoRioDetailsModule instance, Environment2 environment) {
    return e_2.e(instance.provideEnvironmentConfig(environment));
  }
}
