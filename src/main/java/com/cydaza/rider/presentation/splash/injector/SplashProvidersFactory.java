/*
 * Builds the UserSource from the session handler, a set of AuthorizationExporter instances and a
 * UserByTokenSource via SplashModule.provideUserConfigurator.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import java.util.Set;

import app.session2.SessionHandler;
import app.splash.UserSource;
import authorization.AuthorizationExporter;
import dagger.internal.Factory;
import user.UserByTokenSource;

public abstract class SplashProvidersFactory implements Factory<UserSource> {
    public static UserSource provideSplashProviders(SplashModule splashModule, SessionHandler sessionHandler,
            Set<AuthorizationExporter> modules, UserByTokenSource loginPresenterRepositoryImpl) {
        // The set is passed on as it is; as built by the component it holds one exporter. A null
        // result throws NullPointerException.
        return checkNotNullFromProvides(
                splashModule.provideUserConfigurator(sessionHandler, modules, loginPresenterRepositoryImpl));
    }
}
