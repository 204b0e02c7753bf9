/*
 * Supplies the activity-level Navigator2 that the component stores in miraTorPresenterProvider.
 * get() reads the app link saver, the view state store and the activity from their providers at
 * call time and hands them to the static providePresenter; the component itself only uses create
 * and never calls providePresenter directly.
 */
package com.cydaza.rider.presentation.mirator.activity;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;
import nd0.c_2;
import nd0.Preconditions;
import nd0.f;

/**
 * Builds the activity-level Navigator2 through provideActivityNavigator in MiraTorModule.
 */
@SuppressWarnings({"unchecked", "rawtypes","KotlinInternal", "KotlinInternalInJava"})
public final class PresenterFactory implements c_2<Navigator2> {
  public final MiraTorModule module;

  public final f<AppLinkSaver> appLinkSaverProvider;

  public final f<ViewStateStore> viewStateStoreProvider;

  public final f<MiraTorActivity> activityProvider;

  public PresenterFactory(MiraTorModule module,
      f<AppLinkSaver> appLinkSaverProvider, f<ViewStateStore> viewStateStoreProvider,
      f<MiraTorActivity> activityProvider) {
    this.module = module;
    this.appLinkSaverProvider = appLinkSaverProvider;
    this.viewStateStoreProvider = viewStateStoreProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator2 get() {
    // The three providers are read in argument order on every get(), so each call invokes the
    // module again.
    return providePresenter(module, appLinkSaverProvider.get(), viewStateStoreProvider.get(), activityProvider.get());
  }

  public static PresenterFactory create(MiraTorModule module,
      f<AppLinkSaver> appLinkSaverProvider, f<ViewStateStore> viewStateStoreProvider,
      f<MiraTorActivity> activityProvider) {
    return new PresenterFactory(module, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
  }

  public static Navigator2 providePresenter(MiraTorModule instance,
      AppLinkSaver appLinkSaver, ViewStateStore viewStateStore, MiraTorActivity activity) {
    // The module's result passes through Preconditions.e before it is returned.
    return Preconditions.e(instance.provideActivityNavigator(appLinkSaver, viewStateStore, activity));
  }
}
