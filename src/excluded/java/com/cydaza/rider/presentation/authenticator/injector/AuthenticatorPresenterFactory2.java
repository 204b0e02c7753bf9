/*
 * Supplies a BasePresenter by reading one value from each of five nd0.f fields and handing them,
 * with the stored AuthenticatorModule2, to the module's provideAuthenticatorStateHandler. The
 * constructor and create only store their arguments, so nothing is read until get runs. Each get
 * call repeats every read and the module call. Both get and the static providePresenter lead to
 * that one call, so providePresenter can be called directly when the five values are already at
 * hand.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.StepExecutor;
import authenticator.ExternalNavigator;
import presentation.base2.BasePresenter;

public final class AuthenticatorPresenterFactory2 implements nd0.c_2<BasePresenter<?>> {
    public final AuthenticatorModule2 module;
    /**
     * Field names do not match the types they carry: this one yields an AuthenticatorStateReader,
     * and the next four yield the AuthenticatorStateWriter, StepExecutor, ExternalNavigator and
     * AnalyticsTrackerBase in turn.
     */
    public final nd0.f<AuthenticatorStateReader> loginInteractorProvider;
    public final nd0.f<AuthenticatorStateWriter> logoutInteractorProvider;
    public final nd0.f<StepExecutor> sessionRepositoryProvider;
    public final nd0.f<ExternalNavigator> trackerProvider;
    public final nd0.f<AnalyticsTrackerBase> settingsProvider;

    public AuthenticatorPresenterFactory2(AuthenticatorModule2 module, nd0.f<AuthenticatorStateReader> loginInteractorProvider, nd0.f<AuthenticatorStateWriter> logoutInteractorProvider, nd0.f<StepExecutor> sessionRepositoryProvider, nd0.f<ExternalNavigator> trackerProvider, nd0.f<AnalyticsTrackerBase> settingsProvider) {
        super();
        this.module = module;
        this.loginInteractorProvider = loginInteractorProvider;
        this.logoutInteractorProvider = logoutInteractorProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public BasePresenter<?> get() {
        // Values are read in field order. The five parameter types are all distinct, so an
        // argument in the wrong slot would not compile.
        return providePresenter(module, loginInteractorProvider.get(), logoutInteractorProvider.get(), sessionRepositoryProvider.get(), trackerProvider.get(), settingsProvider.get());
    }

    public static AuthenticatorPresenterFactory2 create(AuthenticatorModule2 module, nd0.f<AuthenticatorStateReader> loginInteractorProvider, nd0.f<AuthenticatorStateWriter> logoutInteractorProvider, nd0.f<StepExecutor> sessionRepositoryProvider, nd0.f<ExternalNavigator> trackerProvider, nd0.f<AnalyticsTrackerBase> settingsProvider) {
        return new AuthenticatorPresenterFactory2(module, loginInteractorProvider, logoutInteractorProvider, sessionRepositoryProvider, trackerProvider, settingsProvider);
    }

    public static BasePresenter<?> providePresenter(AuthenticatorModule2 instance, AuthenticatorStateReader loginInteractor, AuthenticatorStateWriter logoutInteractor, StepExecutor sessionRepository, ExternalNavigator tracker, AnalyticsTrackerBase settings) {
        // Whatever nd0.e_2.e returns for the module's handler is what callers of get receive.
        // Nothing is cached here.
        return nd0.e_2.e(instance.provideAuthenticatorStateHandler(loginInteractor, logoutInteractor, sessionRepository, tracker, settings));
    }
}
