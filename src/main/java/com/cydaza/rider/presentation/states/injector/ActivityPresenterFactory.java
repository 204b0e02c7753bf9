/*
 * Supplies a Navigator2 to the dependency graph: get pulls one value from each of the three stored
 * providers and hands them, with the activity last, to the module's provideActivityNavigator.
 */
package com.cydaza.rider.presentation.states.injector;

import app.link.AppLinkSaver;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

/**
 * Builds the Navigator2 through provideActivityNavigator. By type, contextProvider supplies the
 * AppLinkSaver, navigatorProvider the ViewStateStore and activityProvider the LormeRiaActivity.
 */
public final class ActivityPresenterFactory implements dagger.internal.Factory<Navigator2> {

  public final LormeRiaModule2 module;
  public final dagger.internal.Provider<AppLinkSaver> contextProvider;
  public final dagger.internal.Provider<ViewStateStore> navigatorProvider;
  public final dagger.internal.Provider<LormeRiaActivity> activityProvider;

  public ActivityPresenterFactory(LormeRiaModule2 module,
      dagger.internal.Provider<AppLinkSaver> contextProvider, dagger.internal.Provider<ViewStateStore> navigatorProvider,
      dagger.internal.Provider<LormeRiaActivity> activityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityProvider = activityProvider;
  }

  public static ActivityPresenterFactory create(
      LormeRiaModule2 module, dagger.internal.Provider<AppLinkSaver> contextProvider,
      dagger.internal.Provider<ViewStateStore> navigatorProvider,
      dagger.internal.Provider<LormeRiaActivity> activityProvider) {
    // Static counterpart of the constructor; it only stores the providers and builds nothing yet.
    return new ActivityPresenterFactory(module, contextProvider, navigatorProvider,
        activityProvider);
  }

  public static Navigator2 provide(
      LormeRiaModule2 module, AppLinkSaver contextProvider, ViewStateStore navigatorProvider,
      LormeRiaActivity activity) {
    // A null from provideActivityNavigator makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideActivityNavigator(contextProvider, navigatorProvider, activity));
  }

  @Override public Navigator2 get() {
    // The three providers are read left to right on every call and provideActivityNavigator runs
    // each time, so this factory caches nothing; any reuse of the LormeRiaActivity or the
    // Navigator2 depends on the providers and the module.
    return provide(module, contextProvider.get(), navigatorProvider.get(), activityProvider.get());
  }
}
