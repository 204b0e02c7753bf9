/*
 * Assembles a ViewModel from eight inputs through
 * SafetyViewModelModule.provideUpdateAvatarViewModel. The constructor and create store the module
 * and eight f fields. get() reads every field in declaration order and feeds the values to the
 * static provideSafetyMainViewModel, which forwards them by position to the module and passes the
 * result through e_2.e. The eight input types all differ, so a misordered argument in create, the
 * constructor or get() fails to compile rather than silently swapping two inputs.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import app.user.CurrentUserUseCase;
import app.user.UpdateAvatarUseCase;
import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import com.cydaza.rider.permission.PermissionRequester;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import screen.SafetyHomeScreen;
import app.session2.ChatImageLoader;
import viewstate.StateReader;
import app.threading.SchedulersProvider;

public final class SafetyMainViewModelFactory implements c_2<ViewModel> {
  public final SafetyViewModelModule module;

  /**
   * Typed on UpdateAvatarUseCase; its value is the module's first argument.
   */
  public final f<UpdateAvatarUseCase> statusProvider;

  /**
   * Typed on CurrentUserUseCase; its value is the second argument.
   */
  public final f<CurrentUserUseCase> routerProvider;

  /**
   * Typed on AnalyticsTrackerBase; its value is the third argument.
   */
  public final f<AnalyticsTrackerBase> permissionProvider;

  public final f<PermissionRequester> permissionRequesterProvider;

  public final f<SafetyHomeScreen> homeScreenProvider;

  /**
   * Typed on ChatImageLoader; its value is the sixth argument.
   */
  public final f<ChatImageLoader> trackerProvider;

  /**
   * Typed on StateReader; its value is the seventh argument.
   */
  public final f<StateReader> analyticsProvider;

  /**
   * Typed on SchedulersProvider; its value is the last argument.
   */
  public final f<SchedulersProvider> dispatcherProvider;

  public SafetyMainViewModelFactory(SafetyViewModelModule module,
      f<UpdateAvatarUseCase> statusProvider,
      f<CurrentUserUseCase> routerProvider,
      f<AnalyticsTrackerBase> permissionProvider,
      f<PermissionRequester> permissionRequesterProvider,
      f<SafetyHomeScreen> homeScreenProvider,
      f<ChatImageLoader> trackerProvider,
      f<StateReader> analyticsProvider,
      f<SchedulersProvider> dispatcherProvider) {
    this.module = module;
    this.statusProvider = statusProvider;
    this.routerProvider = routerProvider;
    this.permissionProvider = permissionProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.trackerProvider = trackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SafetyMainViewModelFactory create(SafetyViewModelModule module,
      f<UpdateAvatarUseCase> statusProvider,
      f<CurrentUserUseCase> routerProvider,
      f<AnalyticsTrackerBase> permissionProvider,
      f<PermissionRequester> permissionRequesterProvider,
      f<SafetyHomeScreen> homeScreenProvider,
      f<ChatImageLoader> trackerProvider,
      f<StateReader> analyticsProvider,
      f<SchedulersProvider> dispatcherProvider) {
    return new SafetyMainViewModelFactory(module, statusProvider, routerProvider, permissionProvider, permissionRequesterProvider, homeScreenProvider, trackerProvider, analyticsProvider, dispatcherProvider);
  }

  /**
   * Parameter names here do not describe their types. Only types and positions count, and they
   * follow the module call order given in the field comments above.
   */
  public static ViewModel provideSafetyMainViewModel(SafetyViewModelModule instance,
      UpdateAvatarUseCase applicationSessionService, CurrentUserUseCase onboardingItemParser,
      AnalyticsTrackerBase permissionRequesterRegistry,
      PermissionRequester permissionRequestCallback, SafetyHomeScreen homeScreen,
      ChatImageLoader sessionRemoteParameterProvider, StateReader stateChangeObserver,
      SchedulersProvider contextHolder) {
    return e_2.e(instance.provideUpdateAvatarViewModel(applicationSessionService, onboardingItemParser, permissionRequesterRegistry, permissionRequestCallback, homeScreen, sessionRemoteParameterProvider, stateChangeObserver, contextHolder));
  }

  /**
   * Each call reads all eight f fields afresh, so whatever they return at that moment goes into a
   * new module call.
   */
  @Override
  public ViewModel get() {
    return provideSafetyMainViewModel(module, statusProvider.get(), routerProvider.get(), permissionProvider.get(), permissionRequesterProvider.get(), homeScreenProvider.get(), trackerProvider.get(), analyticsProvider.get(), dispatcherProvider.get());
  }
}
