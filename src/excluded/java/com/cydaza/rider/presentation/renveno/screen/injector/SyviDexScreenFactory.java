/*
 * Produces a SafetyHomeScreen, the type that the alert and main view-model factories take as an
 * input, via SafetyActivityModule.provideSafetyNavigator. It needs the SafetyActivity, a
 * Navigator2, a DeeplinkRouter, a WebNavigator and a ViewStateWriter. get() reads the five f
 * fields in that order and passes them through the static provideSyviDexScreen, which passes the
 * module result through e_2.e. No screen is cached, so each get() repeats the module call.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import app.navigation5.DeeplinkRouter;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import screen.SafetyHomeScreen;
import app.viewstate.ViewStateWriter;

public final class SyviDexScreenFactory implements c_2<SafetyHomeScreen> {
  public final SafetyActivityModule module;

  public final f<SafetyActivity> activityProvider;

  public final f<Navigator2> navigatorProvider;

  /**
   * Typed on DeeplinkRouter despite its name; its value is passed third.
   */
  public final f<DeeplinkRouter> permissionProvider;

  /**
   * Typed on WebNavigator; its value is passed fourth.
   */
  public final f<WebNavigator> handlerProvider;

  /**
   * Typed on ViewStateWriter; its value is passed last.
   */
  public final f<ViewStateWriter> trackerProvider;

  public SyviDexScreenFactory(SafetyActivityModule module,
      f<SafetyActivity> activityProvider,
      f<Navigator2> navigatorProvider,
      f<DeeplinkRouter> permissionProvider,
      f<WebNavigator> handlerProvider,
      f<ViewStateWriter> trackerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.permissionProvider = permissionProvider;
    this.handlerProvider = handlerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static SyviDexScreenFactory create(SafetyActivityModule module,
      f<SafetyActivity> activityProvider,
      f<Navigator2> navigatorProvider,
      f<DeeplinkRouter> permissionProvider,
      f<WebNavigator> handlerProvider,
      f<ViewStateWriter> trackerProvider) {
    return new SyviDexScreenFactory(module, activityProvider, navigatorProvider, permissionProvider, handlerProvider, trackerProvider);
  }

  /**
   * Usable with ready values. The argument order must be activity, navigator, router, web
   * navigator, writer, the same as provideSafetyNavigator.
   */
  public static SafetyHomeScreen provideSyviDexScreen(SafetyActivityModule instance,
      SafetyActivity activity, Navigator2 navigator, DeeplinkRouter permissionManager,
      WebNavigator handler, ViewStateWriter tracker) {
    return e_2.e(instance.provideSafetyNavigator(activity, navigator, permissionManager, handler, tracker));
  }

  @Override
  public SafetyHomeScreen get() {
    return provideSyviDexScreen(module, activityProvider.get(), navigatorProvider.get(), permissionProvider.get(), handlerProvider.get(), trackerProvider.get());
  }
}
