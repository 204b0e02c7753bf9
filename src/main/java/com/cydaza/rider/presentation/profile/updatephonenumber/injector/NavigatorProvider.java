/*
 * Supplies a Navigator2 by reading an app link saver, a view state store and the activity from
 * three providers and handing them to UpdatePhoneNumberModule.providePresenter. The constructor
 * and create only store the module and providers, so all work happens in get(). get() forwards to
 * the static provideNavigator, which can also be called directly with already-resolved values.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector;

import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity;

import app.link.AppLinkSaver;

import app.navigation2.Navigator2;

import app.viewstate.ViewStateStore;

public final class NavigatorProvider implements dagger.internal.Factory<Navigator2> {
  public final UpdatePhoneNumberModule updatePhoneNumberModule;

  public final dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;

  public final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;

  public final dagger.internal.Provider<UpdatePhoneNumberActivity> activityProvider;

  public NavigatorProvider(UpdatePhoneNumberModule updatePhoneNumberModule,
      dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider, dagger.internal.Provider<ViewStateStore> viewStateStoreProvider,
      dagger.internal.Provider<UpdatePhoneNumberActivity> activityProvider) {
    this.updatePhoneNumberModule = updatePhoneNumberModule;
    this.appLinkSaverProvider = appLinkSaverProvider;
    this.viewStateStoreProvider = viewStateStoreProvider;
    this.activityProvider = activityProvider;
  }

  public static NavigatorProvider create(UpdatePhoneNumberModule updatePhoneNumberModule,
      dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider, dagger.internal.Provider<ViewStateStore> viewStateStoreProvider,
      dagger.internal.Provider<UpdatePhoneNumberActivity> activityProvider) {
    return new NavigatorProvider(updatePhoneNumberModule, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
  }

  public static Navigator2 provideNavigator(UpdatePhoneNumberModule instance,
      AppLinkSaver appLinkSaver, ViewStateStore viewStateStore, UpdatePhoneNumberActivity activity) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter(appLinkSaver, viewStateStore, activity));
  }

  @Override
  public Navigator2 get() {
    // Each get() pulls all three providers and asks the module again; any reuse of objects depends
    // on those providers and the module.
    return provideNavigator(updatePhoneNumberModule, appLinkSaverProvider.get(), viewStateStoreProvider.get(), activityProvider.get());
  }
}
