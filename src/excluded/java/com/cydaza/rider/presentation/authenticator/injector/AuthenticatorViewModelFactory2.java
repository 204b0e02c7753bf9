/*
 * Supplies a ViewModel by reading one value from each of eight nd0.f fields and passing them, with
 * the stored AuthenticatorModule2, to the module's provideResetPasswordViewModel. Construction
 * only stores these sources. Every get call reads all eight values afresh and calls the module
 * again, so no ViewModel is kept in this class. The static provideViewModel holds the actual call,
 * which lets get and any direct caller share it.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.StepExecutor;
import authenticator.ExternalNavigator;
import names.NameValidator;
import phone.PhoneNumberValidator;
import resources.ResourceProvider;

public final class AuthenticatorViewModelFactory2 implements nd0.c_2<ViewModel> {
    public final AuthenticatorModule2 module;
    /**
     * Names and types diverge throughout. This field yields a PhoneNumberValidator and the next
     * one a NameValidator. The field named for an event bus yields a ResourceProvider, and the one
     * named for settings yields an AnalyticsTrackerBase.
     */
    public final nd0.f<PhoneNumberValidator> loginViewStateProvider;
    public final nd0.f<NameValidator> navigatorProvider;
    public final nd0.f<AuthenticatorStateReader> loginInteractorProvider;
    public final nd0.f<AuthenticatorStateWriter> logoutInteractorProvider;
    public final nd0.f<StepExecutor> sessionProvider;
    public final nd0.f<ExternalNavigator> trackerProvider;
    public final nd0.f<ResourceProvider> eventBusProvider;
    public final nd0.f<AnalyticsTrackerBase> settingsProvider;

    public AuthenticatorViewModelFactory2(AuthenticatorModule2 module, nd0.f<PhoneNumberValidator> loginViewStateProvider, nd0.f<NameValidator> navigatorProvider, nd0.f<AuthenticatorStateReader> loginInteractorProvider, nd0.f<AuthenticatorStateWriter> logoutInteractorProvider, nd0.f<StepExecutor> sessionProvider, nd0.f<ExternalNavigator> trackerProvider, nd0.f<ResourceProvider> eventBusProvider, nd0.f<AnalyticsTrackerBase> settingsProvider) {
        super();
        this.module = module;
        this.loginViewStateProvider = loginViewStateProvider;
        this.navigatorProvider = navigatorProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.logoutInteractorProvider = logoutInteractorProvider;
        this.sessionProvider = sessionProvider;
        this.trackerProvider = trackerProvider;
        this.eventBusProvider = eventBusProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ViewModel get() {
        // Values are read left to right in the order provideViewModel declares its parameters. The
        // eight types are all distinct, so a misplaced argument would not compile.
        return provideViewModel(module, loginViewStateProvider.get(), navigatorProvider.get(), loginInteractorProvider.get(), logoutInteractorProvider.get(), sessionProvider.get(), trackerProvider.get(), eventBusProvider.get(), settingsProvider.get());
    }

    public static AuthenticatorViewModelFactory2 create(AuthenticatorModule2 module, nd0.f<PhoneNumberValidator> loginViewStateProvider, nd0.f<NameValidator> navigatorProvider, nd0.f<AuthenticatorStateReader> loginInteractorProvider, nd0.f<AuthenticatorStateWriter> logoutInteractorProvider, nd0.f<StepExecutor> sessionProvider, nd0.f<ExternalNavigator> trackerProvider, nd0.f<ResourceProvider> eventBusProvider, nd0.f<AnalyticsTrackerBase> settingsProvider) {
        return new AuthenticatorViewModelFactory2(module, loginViewStateProvider, navigatorProvider, loginInteractorProvider, logoutInteractorProvider, sessionProvider, trackerProvider, eventBusProvider, settingsProvider);
    }

    public static ViewModel provideViewModel(AuthenticatorModule2 instance, PhoneNumberValidator loginViewState, NameValidator navigator, AuthenticatorStateReader loginInteractor, AuthenticatorStateWriter logoutInteractor, StepExecutor session, ExternalNavigator tracker, ResourceProvider eventBus, AnalyticsTrackerBase settings) {
        // Arguments reach the module in the order they arrive. The module's return value goes
        // through nd0.e_2.e, and that result is what get returns.
        return nd0.e_2.e(instance.provideResetPasswordViewModel(loginViewState, navigator, loginInteractor, logoutInteractor, session, tracker, eventBus, settings));
    }
}
