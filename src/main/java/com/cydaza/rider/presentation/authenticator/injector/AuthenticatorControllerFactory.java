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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;

/**
 * Supplies LoginView through the AuthenticatorModule's provideGoogleAuthenticatorPresenter. That
 * LoginView is one of the inputs of AuthenticatorViewModelFactory.
 */
public final class AuthenticatorControllerFactory implements Factory<LoginView> {
    public final AuthenticatorModule component;
    /**
     * Field names do not describe their contents; each type argument says what is yielded. For
     * example, navigatorProvider gives AnalyticsTrackerBase and routerProvider gives StepExecutor.
     */
    public final Provider<ProcessHandler> viewStateProvider;
    public final Provider<AnalyticsTrackerBase> navigatorProvider;
    public final Provider<AuthenticatorStateReader> signInProvider;
    public final Provider<AuthenticatorStateWriter> flowProvider;
    public final Provider<StepExecutor> routerProvider;
    public final Provider<FlowNavigator> helperProvider;
    public final Provider<ProcessStageProvider> trackerProvider;
    public final Provider<GetExperimentVariantUseCase> resourcesProvider;
    public final Provider<SchedulersProvider> profileProvider;

    /**
     * Parameter order must stay aligned with the fields, the static method and the module call.
     * The nine types are all different, so a misordered call fails to compile.
     */
    public AuthenticatorControllerFactory(AuthenticatorModule authenticatorModule, Provider<ProcessHandler> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2, Provider<AuthenticatorStateReader> lazyProvider3, Provider<AuthenticatorStateWriter> lazyProvider4, Provider<StepExecutor> lazyProvider5, Provider<FlowNavigator> lazyProvider6, Provider<ProcessStageProvider> lazyProvider7, Provider<GetExperimentVariantUseCase> lazyProvider8, Provider<SchedulersProvider> lazyProvider9) {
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

    public static AuthenticatorControllerFactory create(AuthenticatorModule authenticatorModule, Provider<ProcessHandler> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2, Provider<AuthenticatorStateReader> lazyProvider3, Provider<AuthenticatorStateWriter> lazyProvider4, Provider<StepExecutor> lazyProvider5, Provider<FlowNavigator> lazyProvider6, Provider<ProcessStageProvider> lazyProvider7, Provider<GetExperimentVariantUseCase> lazyProvider8, Provider<SchedulersProvider> lazyProvider9) {
        return new AuthenticatorControllerFactory(authenticatorModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9);
    }

    /**
     * The ProcessHandler comes from AuthViewStateFactory, the ProcessStageProvider from
     * AuthTrackerFactory, and the StepExecutor from AuthSessionFactory.
     */
    public static LoginView provideAuthenticatorController(AuthenticatorModule authenticatorModule, ProcessHandler processHandler, AnalyticsTrackerBase analyticsTrackerBase, AuthenticatorStateReader authenticatorStateReader, AuthenticatorStateWriter authenticatorStateWriter, StepExecutor stepExecutor, FlowNavigator flowNavigator, ProcessStageProvider processStageProvider, GetExperimentVariantUseCase getExperimentVariantUseCase, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(authenticatorModule.provideGoogleAuthenticatorPresenter(processHandler, analyticsTrackerBase, authenticatorStateReader, authenticatorStateWriter, stepExecutor, flowNavigator, processStageProvider, getExperimentVariantUseCase, schedulersProvider));
    }

    @Override
    public LoginView get() {
        // Every get() resolves all nine providers again, left to right; nothing is cached here.
        return provideAuthenticatorController(this.component, this.viewStateProvider.get(), this.navigatorProvider.get(), this.signInProvider.get(), this.flowProvider.get(), this.routerProvider.get(), this.helperProvider.get(), this.trackerProvider.get(), this.resourcesProvider.get(), this.profileProvider.get());
    }
}
