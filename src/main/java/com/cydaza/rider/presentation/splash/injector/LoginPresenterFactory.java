/*
 * Builds the splash SessionSource from the authorization use case, the UserSource and the
 * schedulers via SplashModule.provideInitializationSessionUseCase. The component calls it from
 * provideSplashLoader.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.splash.SessionSource;
import app.splash.UserSource;
import app.threading.SchedulersProvider;
import app.user.AuthorizationUseCase;
import dagger.internal.Factory;

public abstract class LoginPresenterFactory implements Factory<SessionSource> {
    public static SessionSource provideLoginPresenter(SplashModule splashModule, AuthorizationUseCase auth0Resource,
            UserSource splashConfigurtor, SchedulersProvider threadingResource) {
        // A null from the module throws NullPointerException.
        return checkNotNullFromProvides(
                splashModule.provideInitializationSessionUseCase(auth0Resource, splashConfigurtor, threadingResource));
    }
}
