/*
 * Yields a Gateway by passing the Navigator2 read from api to AppModule.provideGateway and
 * returning the result through e_2.e. get() reads api on each call, and provide() accepts a ready
 * Navigator2.
 */
package app.di.viewmodel;

import app.navigation2.Navigator2;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import pelriza.Gateway;

public final class ApiGatewayFactory implements c_2<Gateway> {
  public final AppModule module;

  public final f<Navigator2> api;

  public ApiGatewayFactory(AppModule module, f<Navigator2> api) {
    this.module = module;
    this.api = api;
  }

  @Override
  public Gateway get() {
    return provide(module, api.get());
  }

  public static ApiGatewayFactory create(AppModule module, f<Navigator2> api) {
    return new ApiGatewayFactory(module, api);
  }

  public static Gateway provide(AppModule module, Navigator2 navigator) {
    return e_2.e(module.provideGateway(navigator));
  }
}
