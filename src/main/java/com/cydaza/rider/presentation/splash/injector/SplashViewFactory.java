/*
 * Derives the PlayServicesChecker from the splash activity via
 * SplashModule.providePlayServicesAvailability.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.session2.PlayServicesChecker;
import com.cydaza.rider.presentation.splash.SplashActivity;

import dagger.internal.Factory;

public abstract class SplashViewFactory implements Factory<PlayServicesChecker> {
    public static PlayServicesChecker provideSplashView(SplashModule splashModule, SplashActivity splashActivity) {
        // The activity is the only input besides the module. A null result throws
        // NullPointerException.
        return checkNotNullFromProvides(splashModule.providePlayServicesAvailability(splashActivity));
    }
}
