/*
 * Turns a FlowNavigator into an AdminAuthRoutePresenter through
 * AdminAuthModule.provideAdminRouter. get() reads the provider on every call, and components call
 * the static provideRouter directly.
 */
package com.cydaza.rider.presentation.admin.injector;

import app.navigation.AdminAuthRoutePresenter;
import app.navigation.FlowNavigator;

public final class AdminAuthRouterFactory implements dagger.internal.Factory<AdminAuthRoutePresenter> {
  public final AdminAuthModule authModule;

  public final dagger.internal.Provider<FlowNavigator> flowNavigatorProvider;

  public AdminAuthRouterFactory(AdminAuthModule authModule,
      dagger.internal.Provider<FlowNavigator> flowNavigatorProvider) {
    this.authModule = authModule;
    this.flowNavigatorProvider = flowNavigatorProvider;
  }

  /**
   * A null result from the module makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static AdminAuthRoutePresenter provideRouter(AdminAuthModule instance,
      FlowNavigator flowNavigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAdminRouter(flowNavigator));
  }

  @Override
  public AdminAuthRoutePresenter get() {
    return provideRouter(authModule, flowNavigatorProvider.get());
  }
}
