/*
 * Supplies a RouteRepository by resolving a RouteApi from routeProvider and handing it to
 * RouteModule.provideRouteRepository; the module's result passes through e_2.e before it is
 * returned.
 */
package app.di;

import route.RouteApi;
import route.RouteRepository;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class RouteUseCaseProvider implements c_2<RouteRepository> {
  public final RouteModule module;

  public final f<RouteApi> routeProvider;

  public RouteUseCaseProvider(RouteModule module, f<RouteApi> routeProvider) {
    this.module = module;
    this.routeProvider = routeProvider;
  }

  /**
   * Resolves routeProvider on every call and stores nothing, so each call works with whatever that
   * provider yields at the time.
   */
  @Override
  public RouteRepository get() {
    return provideRouteRepository(module, routeProvider.get());
  }

  public static RouteUseCaseProvider create(
      RouteModule module, f<RouteApi> routeProvider) {
    return new RouteUseCaseProvider(module, routeProvider);
  }

  public static RouteRepository provideRouteRepository(RouteModule instance, RouteApi route) {
    return e_2.e(instance.provideRouteRepository(route));
  }
}
