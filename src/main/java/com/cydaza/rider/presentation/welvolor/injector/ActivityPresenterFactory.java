/*
 * Supplies the Navigator2 for WelvoLorActivity by calling WelvoLorModule.provideNavigator with the
 * activity. create() stores the module and an activity provider. On every call, get() fetches the
 * activity and calls the static provide(), so no navigator is kept here.
 */
package com.cydaza.rider.presentation.welvolor.injector;

import com.cydaza.rider.presentation.welvolor.WelvoLorActivity;

import app.navigation2.Navigator2;

import dagger.internal.Provider;

public final class ActivityPresenterFactory implements dagger.internal.Factory<Navigator2> {
    public final WelvoLorModule module;
    public final Provider<WelvoLorActivity> activityProvider;

    public ActivityPresenterFactory(WelvoLorModule welvoLorModule, Provider<WelvoLorActivity> activityProvider) {
        this.module = welvoLorModule;
        this.activityProvider = activityProvider;
    }

    public static ActivityPresenterFactory create(WelvoLorModule welvoLorModule, Provider<WelvoLorActivity> activityProvider) {
        return new ActivityPresenterFactory(welvoLorModule, activityProvider);
    }

    /**
     * The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Navigator2 provide(WelvoLorModule welvoLorModule, WelvoLorActivity welvoLorActivity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(welvoLorModule.provideNavigator(welvoLorActivity));
    }

    @Override
    public Navigator2 get() {
        // The activity is read from its provider at each get() rather than captured at
        // construction.
        return provide(this.module, this.activityProvider.get());
    }
}
