/*
 * Holds the module and three upstream providers, and on each get() reads all three and passes them
 * to the module's provideActivityNavigator. Nothing is cached here, so repeated get() calls reach
 * the module each time. In the web activity component the activity provider wraps one fixed
 * instance, so every navigator built there sees the same activity.
 */
package com.cydaza.rider.web.injector;

import app.link.AppLinkSaver;

import com.cydaza.rider.web.WebActivity;

import app.navigation2.Navigator2;

import app.viewstate.ViewStateStore;

/**
 * Produces the Navigator2 from the app link saver, the view state store and the activity the
 * component was built with.
 */
public final class ControllerFactory implements dagger.internal.Factory<Navigator2> {
    public final WebActivityModule webActivityModule;
    public final dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;
    public final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;
    public final dagger.internal.Provider<WebActivity> activityProvider;

    public ControllerFactory(WebActivityModule webActivityModule, dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider,
            dagger.internal.Provider<ViewStateStore> viewStateStoreProvider, dagger.internal.Provider<WebActivity> activityProvider) {
        this.webActivityModule = webActivityModule;
        this.appLinkSaverProvider = appLinkSaverProvider;
        this.viewStateStoreProvider = viewStateStoreProvider;
        this.activityProvider = activityProvider;
    }

    public static ControllerFactory create(WebActivityModule webActivityModule, dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider,
            dagger.internal.Provider<ViewStateStore> viewStateStoreProvider, dagger.internal.Provider<WebActivity> activityProvider) {
        return new ControllerFactory(webActivityModule, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
    }

    public static Navigator2 provideController(WebActivityModule webActivityModule, AppLinkSaver appLinkSaver,
            ViewStateStore viewStateStore, WebActivity activity) {
        // The arguments go to provideActivityNavigator in the order saver, store, activity; a null
        // return is turned into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(webActivityModule.provideActivityNavigator(appLinkSaver, viewStateStore, activity));
    }

    @Override
    public Navigator2 get() {
        // The three upstream get() calls run left to right before the module is called, so a
        // failure in one of them stops the build before the module sees anything.
        return provideController(this.webActivityModule, this.appLinkSaverProvider.get(), this.viewStateStoreProvider.get(), this.activityProvider.get());
    }
}
