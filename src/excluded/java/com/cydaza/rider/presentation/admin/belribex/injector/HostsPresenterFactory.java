/*
 * Supplies the AdminNavigator from HostsActivityModule.provideAdminNavigator, which takes a
 * ViewStateStore, a ClearAppUserUseCase, an ActivityNavigator and the HostsActivity. The
 * constructor and create only store the module and the four providers. get() resolves the
 * providers in that argument order on every call and passes the values to the static
 * providePresenter. Both presenter factories hold this factory as their navigator provider, so
 * each presenter they build gets its own navigator.
 */
package com.cydaza.rider.presentation.admin.belribex.injector;

import com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import hostsadmin.AdminNavigator;

import app.user.ClearAppUserUseCase;

import app.navigation2.ActivityNavigator;

import app.viewstate.ViewStateStore;

public final class HostsPresenterFactory implements Factory<AdminNavigator> {
  public final HostsActivityModule presenterBuilderModule;

  public final Provider<ViewStateStore> driverProvider;

  public final Provider<ClearAppUserUseCase> dataProvider;

  public final Provider<ActivityNavigator> mapperProvider;

  public final Provider<HostsActivity> activityProvider;

  public HostsPresenterFactory(HostsActivityModule presenterBuilderModule,
      Provider<ViewStateStore> driverProvider, Provider<ClearAppUserUseCase> dataProvider,
      Provider<ActivityNavigator> mapperProvider,
      Provider<HostsActivity> activityProvider) {
    this.presenterBuilderModule = presenterBuilderModule;
    this.driverProvider = driverProvider;
    this.dataProvider = dataProvider;
    this.mapperProvider = mapperProvider;
    this.activityProvider = activityProvider;
  }

  public static HostsPresenterFactory create(HostsActivityModule presenterBuilderModule,
      Provider<ViewStateStore> driverProvider, Provider<ClearAppUserUseCase> dataProvider,
      Provider<ActivityNavigator> mapperProvider,
      Provider<HostsActivity> activityProvider) {
    return new HostsPresenterFactory(presenterBuilderModule, driverProvider, dataProvider, mapperProvider, activityProvider);
  }

  /**
   * The component's presenter() also calls this directly. A null navigator from the module throws
   * NullPointerException.
   */
  public static AdminNavigator providePresenter(HostsActivityModule instance,
      ViewStateStore driver, ClearAppUserUseCase data, ActivityNavigator mapper,
      HostsActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdminNavigator(driver, data, mapper, activity));
  }

  @Override
  public AdminNavigator get() {
    // Each get() also calls the ClearAppUserUseCase and ActivityNavigator factories again through
    // their providers.
    return providePresenter(presenterBuilderModule, driverProvider.get(), dataProvider.get(), mapperProvider.get(), activityProvider.get());
  }
}
