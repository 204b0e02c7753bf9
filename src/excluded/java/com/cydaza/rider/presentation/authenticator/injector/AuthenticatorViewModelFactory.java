/*
 * Builds the authenticator ViewModel from thirteen dependencies plus an AuthenticatorModule2
 * instance. The constructor, or create, stores one f provider per dependency. get() reads each
 * provider once, in declaration order, and passes the values to provideAuthenticatorViewModel.
 * That method forwards them unchanged to the module and passes the module result through e_2.e. No
 * result is kept, so each get() call yields whatever the module returns for a fresh set of
 * provider values.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.StateSource;
import app.authentication.StepExecutor;
import authenticator.ExternalNavigator;
import authenticator.LoginView;
import authenticator.form.FormFieldValidator;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import resources.ResourceProvider;
import settings.GetRemoteSettingsUseCase;
import strings.Strings;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateSource;

public final class AuthenticatorViewModelFactory implements c_2<ViewModel> {
    /**
     * Module whose provideAuthenticatorViewModel does the actual construction; this class only
     * gathers its arguments.
     */
    public final AuthenticatorModule2 component;
    public final f<Strings> stringsProvider;
    public final f<AuthenticatorStateReader> sessionProvider;
    public final f<AuthenticatorStateWriter> configProvider;
    public final f<StepExecutor> flowProvider;
    public final f<FormFieldValidator> eventProvider;
    public final f<ExternalNavigator> routerProvider;
    public final f<ResourceProvider> helperProvider;
    public final f<StateSource> loginRequestProvider;
    public final f<AnalyticsTrackerBase> profileProvider;
    public final f<ViewStateSource> trackerProvider;
    public final f<GetRemoteSettingsUseCase> deviceProvider;
    public final f<LoginView> controllerProvider;
    public final f<SchedulersProvider> resourcesProvider;

    /**
     * Wiring is positional: lazyProvider goes to stringsProvider, lazyProvider2 to
     * sessionProvider, and so on up to lazyProvider13 in resourcesProvider. get() reads them back
     * in that same order, so the parameter order, not the field names, decides which value each
     * module argument receives.
     */
    public AuthenticatorViewModelFactory(AuthenticatorModule2 authenticatorModule2, f<Strings> lazyProvider, f<AuthenticatorStateReader> lazyProvider2, f<AuthenticatorStateWriter> lazyProvider3, f<StepExecutor> lazyProvider4, f<FormFieldValidator> lazyProvider5, f<ExternalNavigator> lazyProvider6, f<ResourceProvider> lazyProvider7, f<StateSource> lazyProvider8, f<AnalyticsTrackerBase> lazyProvider9, f<ViewStateSource> lazyProvider10, f<GetRemoteSettingsUseCase> lazyProvider11, f<LoginView> lazyProvider12, f<SchedulersProvider> lazyProvider13) {
        this.component = authenticatorModule2;
        this.stringsProvider = lazyProvider;
        this.sessionProvider = lazyProvider2;
        this.configProvider = lazyProvider3;
        this.flowProvider = lazyProvider4;
        this.eventProvider = lazyProvider5;
        this.routerProvider = lazyProvider6;
        this.helperProvider = lazyProvider7;
        this.loginRequestProvider = lazyProvider8;
        this.profileProvider = lazyProvider9;
        this.trackerProvider = lazyProvider10;
        this.deviceProvider = lazyProvider11;
        this.controllerProvider = lazyProvider12;
        this.resourcesProvider = lazyProvider13;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same thirteen providers in the
     * same order.
     */
    public static AuthenticatorViewModelFactory create(AuthenticatorModule2 authenticatorModule2, f<Strings> lazyProvider, f<AuthenticatorStateReader> lazyProvider2, f<AuthenticatorStateWriter> lazyProvider3, f<StepExecutor> lazyProvider4, f<FormFieldValidator> lazyProvider5, f<ExternalNavigator> lazyProvider6, f<ResourceProvider> lazyProvider7, f<StateSource> lazyProvider8, f<AnalyticsTrackerBase> lazyProvider9, f<ViewStateSource> lazyProvider10, f<GetRemoteSettingsUseCase> lazyProvider11, f<LoginView> lazyProvider12, f<SchedulersProvider> lazyProvider13) {
        return new AuthenticatorViewModelFactory(authenticatorModule2, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9, lazyProvider10, lazyProvider11, lazyProvider12, lazyProvider13);
    }

    /**
     * Lets a caller that already holds all thirteen values build the ViewModel without providers,
     * and get() also ends here. The return type is the base ViewModel, so callers that need the
     * concrete class must cast it.
     */
    public static ViewModel provideAuthenticatorViewModel(AuthenticatorModule2 authenticatorModule2, Strings strings, AuthenticatorStateReader authenticatorStateReader, AuthenticatorStateWriter authenticatorStateWriter, StepExecutor stepExecutor, FormFieldValidator formFieldValidator, ExternalNavigator externalNavigator, ResourceProvider resourceProvider, StateSource stateSource, AnalyticsTrackerBase analyticsTrackerBase, ViewStateSource viewStateSource, GetRemoteSettingsUseCase getRemoteSettingsUseCase, LoginView loginView, SchedulersProvider schedulersProvider) {
        return e_2.e(authenticatorModule2.provideAuthenticatorViewModel(strings, authenticatorStateReader, authenticatorStateWriter, stepExecutor, formFieldValidator, externalNavigator, resourceProvider, stateSource, analyticsTrackerBase, viewStateSource, getRemoteSettingsUseCase, loginView, schedulersProvider));
    }

    @Override
    public ViewModel get() {
        // Each provider's get() runs once per call, left to right in argument order, before the
        // module method is invoked. A provider that throws stops construction before the module is
        // reached.
        return provideAuthenticatorViewModel(this.component, this.stringsProvider.get(), this.sessionProvider.get(), this.configProvider.get(), this.flowProvider.get(), this.eventProvider.get(), this.routerProvider.get(), this.helperProvider.get(), this.loginRequestProvider.get(), this.profileProvider.get(), this.trackerProvider.get(), this.deviceProvider.get(), this.controllerProvider.get(), this.resourcesProvider.get());
    }
}
