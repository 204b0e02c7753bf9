/*
 * Supplies the splash screen's Navigator2 from SplashModule. The factory holds three providers:
 * the app link saver, the view state store and the SplashActivity. get() resolves each one and
 * then calls the static provideInstance(), which asks provideSplashNavigator for the navigator and
 * throws a NullPointerException on a null result.
 */
package com.cydaza.rider.presentation.splash.injector;

import app.link.AppLinkSaver;
import com.cydaza.rider.presentation.splash.SplashActivity;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

public final class SplashPresenterFactory2 implements dagger.internal.Factory<Navigator2> {
    public final SplashModule module;
    public final dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;
    public final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;
    public final dagger.internal.Provider<SplashActivity> activityProvider;

    /**
     * fVar is the app link saver, fVar2 the view state store and fVar3 the activity. Their generic
     * types differ, so the compiler rejects a swapped order.
     */
    public SplashPresenterFactory2(SplashModule splashModule2, dagger.internal.Provider<AppLinkSaver> fVar, dagger.internal.Provider<ViewStateStore> fVar2, dagger.internal.Provider<SplashActivity> fVar3) {
        this.module = splashModule2;
        this.appLinkSaverProvider = fVar;
        this.viewStateStoreProvider = fVar2;
        this.activityProvider = fVar3;
    }

    public static SplashPresenterFactory2 create(SplashModule splashModule2, dagger.internal.Provider<AppLinkSaver> fVar, dagger.internal.Provider<ViewStateStore> fVar2, dagger.internal.Provider<SplashActivity> fVar3) {
        return new SplashPresenterFactory2(splashModule2, fVar, fVar2, fVar3);
    }

    public static Navigator2 provideInstance(SplashModule splashModule2, AppLinkSaver appLinkSaver, ViewStateStore viewStateStore, SplashActivity splashActivity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(splashModule2.provideSplashNavigator(appLinkSaver, viewStateStore, splashActivity));
    }

    @Override
    public Navigator2 get() {
        // The providers are read left to right, so the app link saver is fetched first and the
        // activity last. Each get() calls the module again, and nothing is cached here.
        return provideInstance(this.module, this.appLinkSaverProvider.get(), this.viewStateStoreProvider.get(), this.activityProvider.get());
    }
}
