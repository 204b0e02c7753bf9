/*
 * Builds the AccountWhisperSource, a parameter type of JourneyControllerProvider.provide, from an
 * AppUserResource, a UserActionLoader and schedulers via providesUserActionHandler. It throws
 * NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.states.injector;

import account.whisper.AccountWhisperSource;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import useraction.UserActionLoader;
import user.AppUserResource;

public abstract class RouteProvider implements Factory<AccountWhisperSource> {
  public static AccountWhisperSource provide(LormeRiaModule module,
      AppUserResource appUserResource, UserActionLoader userActionSource,
      SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesUserActionHandler(appUserResource, userActionSource, schedulersProvider));
  }
}
