/*
 * Supplies the Navigator2 used on the national ID screen by passing an AppLinkSaver, a
 * ViewStateStore and the activity to NationalIdModule.providePresenter. The component uses create
 * for its provider graph and the static providePresenter when it builds the navigator directly.
 */
package com.cydaza.rider.presentation.nationalid.injector;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

import com.cydaza.rider.presentation.nationalid.NationalIdActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<Navigator2> {
  private final NationalIdModule presenterModule;

  private final Provider<AppLinkSaver> sessionProvider;

  private final Provider<ViewStateStore> locationProvider;

  private final Provider<NationalIdActivity> activityProvider;

  public PresenterFactory(NationalIdModule presenterModule,
      Provider<AppLinkSaver> sessionProvider, Provider<ViewStateStore> locationProvider,
      Provider<NationalIdActivity> activityProvider) {
    this.presenterModule = presenterModule;
    this.sessionProvider = sessionProvider;
    this.locationProvider = locationProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator2 get() {
    // sessionProvider holds the AppLinkSaver and locationProvider the ViewStateStore. They are
    // passed in that order to match providePresenter's parameters, and nothing is cached between
    // calls.
    return providePresenter(presenterModule, sessionProvider.get(), locationProvider.get(), activityProvider.get());
  }

  public static PresenterFactory create(NationalIdModule presenterModule,
      Provider<AppLinkSaver> sessionProvider, Provider<ViewStateStore> locationProvider,
      Provider<NationalIdActivity> activityProvider) {
    return new PresenterFactory(presenterModule, sessionProvider, locationProvider, activityProvider);
  }

  public static Navigator2 providePresenter(NationalIdModule instance, AppLinkSaver sessionProvider,
      ViewStateStore connectivityProvider, NationalIdActivity activity) {
    // A null result from the module throws NullPointerException here instead of flowing into the
    // navigator.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(sessionProvider, connectivityProvider, activity));
  }
}
