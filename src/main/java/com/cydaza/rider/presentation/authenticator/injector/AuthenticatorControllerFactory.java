package com.cydaza.rider.presentation.authenticator.injector;

import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.ProcessHandler;
import app.authentication.ProcessStageProvider;
import app.authentication.StepExecutor;
import authenticator.FlowNavigator;
import authenticator.LoginView;
import experiments.GetExperimentVariantUseCase;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import app.threading.SchedulersProvider;

/**
 * Supplies LoginView through the AuthenticatorModule's provideGoogleAuthenticatorPresenter. That
 * LoginView is one of the inputs of AuthenticatorViewModelFactory.
 */
public final class AuthenticatorControllerFactory implements c_2<LoginView> {
    public final AuthenticatorModule component;
    /**
     * Field names do not describe their contents; each type argument says what is yielded. For
     * example, navigatorProvider gives AnalyticsTrackerBase and routerProvider gives StepExecutor.
     */
    public final f<ProcessHandler> viewStateProvider;
    public final f<AnalyticsTrackerBase> navigatorProvider;
    public final f<AuthenticatorStateReader> signInProvider;
    public final f<AuthenticatorStateWriter> flowProvider;
    public final f<StepExecutor> routerProvider;
    public final f<FlowNavigator> helperProvider;
    public final f<ProcessStageProvider> trackerProvider;
    public final f<GetExperimentVariantUseCase> resourcesProvider;
    public final f<SchedulersProvider> profileProvider;

    /**
     * Parameter order must stay aligned with the fields, the static method and the module call.
     * The nine types are all different, so a misordered call fails to compile.
     */
    public AuthenticatorControllerFactory(AuthenticatorModule authenticatorModule, f<ProcessHandler> lazyProvider, f<AnalyticsTrackerBase> lazyProvider2, f<AuthenticatorStateReader> lazyProvider3, f<AuthenticatorStateWriter> lazyProvider4, f<StepExecutor> lazyProvider5, f<FlowNavigator> lazyProvider6, f<ProcessStageProvider> lazyProvider7, f<GetExperimentVariantUseCase> lazyProvider8, f<SchedulersProvider> lazyProvider9) {
        this.component = authenticatorModule;
        this.viewStateProvider = lazyProvider;
        this.navigatorProvider = lazyProvider2;
        this.signInProvider = lazyProvider3;
        this.flowProvider = lazyProvider4;
        this.routerProvider = lazyProvider5;
        this.helperProvider = lazyProvider6;
        this.trackerProvider = lazyProvider7;
        this.resourcesProvider = lazyProvider8;
        this.profileProvider = lazyProvider9;
    }

    public static AuthenticatorControllerFactory create(AuthenticatorModule authenticatorModule, f<ProcessHandler> lazyProvider, f<AnalyticsTrackerBase> lazyProvider2, f<AuthenticatorStateReader> lazyProvider3, f<AuthenticatorStateWriter> lazyProvider4, f<StepExecutor> lazyProvider5, f<FlowNavigator> lazyProvider6, f<ProcessStageProvider> lazyProvider7, f<GetExperimentVariantUseCase> lazyProvider8, f<SchedulersProvider> lazyProvider9) {
        return new AuthenticatorControllerFactory(authenticatorModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9);
    }

    /**
     * The ProcessHandler comes from AuthViewStateFactory, the ProcessStageProvider from
     * AuthTrackerFactory, and the StepExecutor from AuthSessionFactory.
     */
    public static LoginView provideAuthenticatorController(AuthenticatorModule authenticatorModule, ProcessHandler processHandler, AnalyticsTrackerBase analyticsTrackerBase, AuthenticatorStateReader authenticatorStateReader, AuthenticatorStateWriter authenticatorStateWriter, StepExecutor stepExecutor, FlowNavigator flowNavigator, ProcessStageProvider processStageProvider, GetExperimentVariantUseCase getExperimentVariantUseCase, SchedulersProvider schedulersProvider) {
        return e_2.e(authenticatorModule.provideGoogleAuthenticatorPresenter(processHandler, analyticsTrackerBase, authenticatorStateReader, authenticatorStateWriter, stepExecutor, flowNavigator, processStageProvider, getExperimentVariantUseCase, schedulersProvider));
    }

    @Override
    public LoginView get() {
        // Every get() resolves all nine providers again, left to right; nothing is cached here.
        return provideAuthenticatorController(this.component, this.viewStateProvider.get(), this.navigatorProvider.get(), this.signInProvider.get(), this.flowProvider.get(), this.routerProvider.get(), this.helperProvider.get(), this.trackerProvider.get(), this.resourcesProvider.get(), this.profileProvider.get());
    }
}
