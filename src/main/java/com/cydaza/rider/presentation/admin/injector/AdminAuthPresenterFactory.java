/*
 * Supplies a Navigator2 by handing a ViewStateStore and an AdminAuthActivity to
 * AdminAuthModule.provideActivityNavigator. The instance form reads both providers on each get(),
 * while the static provideNavigator lets a component that already holds the values call the module
 * without a factory.
 */
package com.cydaza.rider.presentation.admin.injector;

import com.cydaza.rider.presentation.admin.AdminAuthActivity;

import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

public final class AdminAuthPresenterFactory implements dagger.internal.Factory<Navigator2> {
  public final AdminAuthModule authModule;

  public final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;

  public final dagger.internal.Provider<AdminAuthActivity> activityProvider;

  public AdminAuthPresenterFactory(AdminAuthModule authModule,
      dagger.internal.Provider<ViewStateStore> viewStateStoreProvider,
      dagger.internal.Provider<AdminAuthActivity> activityProvider) {
    this.authModule = authModule;
    this.viewStateStoreProvider = viewStateStoreProvider;
    this.activityProvider = activityProvider;
  }

  public static AdminAuthPresenterFactory create(AdminAuthModule authModule,
      dagger.internal.Provider<ViewStateStore> viewStateStoreProvider,
      dagger.internal.Provider<AdminAuthActivity> activityProvider) {
    return new AdminAuthPresenterFactory(authModule, viewStateStoreProvider, activityProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * no caller ever receives null from here.
   */
  public static Navigator2 provideNavigator(AdminAuthModule instance,
      ViewStateStore viewStateStore, AdminAuthActivity activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(viewStateStore, activity));
  }

  @Override
  public Navigator2 get() {
    return provideNavigator(authModule, viewStateStoreProvider.get(), activityProvider.get());
  }
}
