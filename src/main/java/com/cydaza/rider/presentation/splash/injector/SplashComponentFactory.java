/*
 * Final step of the splash graph. It hands twelve collaborators to
 * SplashModule.provideSplashPresenter and returns the SplashPresenter that
 * DaggerSplashActivityComponent injects into the activity.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.presentation.splash.SplashPresenter;

import analytics3.AnalyticsTrackerBase;
import app.ads2.AdImpressionTracker;
import app.ads2.AdsRepository;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import app.splash.AppInitializer;
import app.splash.SessionSource;
import app.splash.SplashInitializer;
import app.threading.SchedulersProvider;
import app.user.AuthorizationUseCase;
import app.session2.UserSessionConfigurator;
import dagger.internal.Factory;
import startup.SplashDelayUseCase;

public abstract class SplashComponentFactory implements Factory<SplashPresenter> {
    public static SplashPresenter provideSplashComponent(SplashModule slashModule, Navigator2 slashRouter,
            DeeplinkRouter deeplinkHandler, AnalyticsTrackerBase analyticsService, AppInitializer splashState,
            SplashInitializer splashRouter, UserSessionConfigurator splashConfigurtorResource,
            SplashDelayUseCase splashInteractor, SessionSource splashLoader, AuthorizationUseCase auth0,
            AdImpressionTracker adsTracker, AdsRepository adsRepository, SchedulersProvider threadingResource) {
        // Every argument after the module is forwarded unchanged and in the same order. In the
        // component, splashState and splashRouter are each wrapped around a separately built
        // SplashTasks. A null result throws NullPointerException.
        return checkNotNullFromProvides(
                slashModule.provideSplashPresenter(slashRouter, deeplinkHandler, analyticsService, splashState,
                        splashRouter, splashConfigurtorResource, splashInteractor, splashLoader, auth0, adsTracker,
                        adsRepository, threadingResource));
    }
}
