/*
 * Turns a RalleLioBadPracticesRepository into a GetRalleLioBadPracticesUseCase through
 * CancelBadPracticesModule.provideCancelBadPracticesUseCase, with e_2.e applied to the result.
 * get() resolves routeProvider on each call and delegates to the static provideRoute, which
 * callers that already hold a repository can use directly.
 */
package com.cydaza.rider.presentation.states.injector;

import badpractices.GetRalleLioBadPracticesUseCase;
import badpractices.RalleLioBadPracticesRepository;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies GetRalleLioBadPracticesUseCase from provideCancelBadPracticesUseCase. routeProvider
 * yields the RalleLioBadPracticesRepository it wraps.
 */
public final class ModuleRouteFactory implements c_2<GetRalleLioBadPracticesUseCase> {
  public final CancelBadPracticesModule module;

  public final f<RalleLioBadPracticesRepository> routeProvider;

  public ModuleRouteFactory(CancelBadPracticesModule module,
      f<RalleLioBadPracticesRepository> routeProvider) {
    this.module = module;
    this.routeProvider = routeProvider;
  }

  public static ModuleRouteFactory create(CancelBadPracticesModule module,
      f<RalleLioBadPracticesRepository> routeProvider) {
    return new ModuleRouteFactory(module, routeProvider);
  }

  /**
   * The route parameter is the repository the use case is built from; it is the only value that
   * reaches the module.
   */
  public static GetRalleLioBadPracticesUseCase provideRoute(
      CancelBadPracticesModule module, RalleLioBadPracticesRepository route) {
    return e_2.e(module.provideCancelBadPracticesUseCase(route));
  }

  @Override
  public GetRalleLioBadPracticesUseCase get() {
    return provideRoute(module, routeProvider.get());
  }
}
