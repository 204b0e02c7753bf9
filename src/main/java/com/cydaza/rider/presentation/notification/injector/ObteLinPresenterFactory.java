/*
 * Dagger Factory<Navigator2> over ObteLinHandlerModule.provideNavigator. get() reads an
 * AppLinkSaver, a ViewStateStore and the ObteLinHandlerActivity from its providers and hands them
 * to the static providePresenter, which the component's getPresenter also calls directly.
 */
package com.cydaza.rider.presentation.notification.injector;

import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ObteLinPresenterFactory implements Factory<Navigator2> {
  public final ObteLinHandlerModule module;

  public final Provider<AppLinkSaver> saverProvider;

  public final Provider<ViewStateStore> stateStoreProvider;

  public final Provider<ObteLinHandlerActivity> activityProvider;

  public ObteLinPresenterFactory(ObteLinHandlerModule module,
      Provider<AppLinkSaver> saverProvider, Provider<ViewStateStore> stateStoreProvider,
      Provider<ObteLinHandlerActivity> activityProvider) {
    this.module = module;
    this.saverProvider = saverProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator2 get() {
    return providePresenter(module, saverProvider.get(), stateStoreProvider.get(), activityProvider.get());
  }

  public static Navigator2 providePresenter(ObteLinHandlerModule instance,
      AppLinkSaver saver, ViewStateStore stateStore, ObteLinHandlerActivity activity) {
    // A null Navigator2 from the module throws a NullPointerException here. Since nothing is
    // cached, each call reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(saver, stateStore, activity));
  }
}
