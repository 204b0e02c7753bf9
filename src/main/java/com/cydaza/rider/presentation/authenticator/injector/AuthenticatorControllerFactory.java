/*
 * Dagger factory for the LoginView built by the module's provideGoogleAuthenticatorPresenter from
 * nine dependencies. These are a ProcessHandler, an analytics tracker, the state reader and
 * writer, a StepExecutor, a FlowNavigator, a ProcessStageProvider, the experiment-variant use case
 * and a SchedulersProvider. The constructor keeps one Provider per dependency. get() reads each
 * once, in that order, and calls the static provideAuthenticatorController, which wraps the module
 * result in Preconditions.checkNotNullFromProvides.
 */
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

public final class AuthenticatorControllerFactory implements Factory<LoginView> {
    /**
     * An AuthenticatorModule, not the AuthenticatorCommonModule that most factories in this
     * package use; its provideGoogleAuthenticatorPresenter does the real construction.
     */
    public final AuthenticatorModule component;
    /**
     * Of the same type that AuthViewStateFactory produces.
     */
    public final Provider<ProcessHandler> processHandlerProvider;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    public final Provider<AuthenticatorStateReader> authenticatorStateReaderProvider;
    public final Provider<AuthenticatorStateWriter> authenticatorStateWriterProvider;
    /**
     * Of the same type that AuthSessionFactory produces.
     */
    public final Provider<StepExecutor> stepExecutorProvider;
    public final Provider<FlowNavigator> flowNavigatorProvider;
    /**
     * Of the same type that AuthTrackerFactory produces.
     */
    public final Provider<ProcessStageProvider> processStageProviderProvider;
    public final Provider<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    /**
     * Parameters map to fields in order, lazyProvider through lazyProvider9. Every type is
     * distinct, so a reordered argument list will not compile.
     */
    public AuthenticatorControllerFactory(AuthenticatorModule authenticatorModule, Provider<ProcessHandler> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2, Provider<AuthenticatorStateReader> lazyProvider3, Provider<AuthenticatorStateWriter> lazyProvider4, Provider<StepExecutor> lazyProvider5, Provider<FlowNavigator> lazyProvider6, Provider<ProcessStageProvider> lazyProvider7, Provider<GetExperimentVariantUseCase> lazyProvider8, Provider<SchedulersProvider> lazyProvider9) {
        this.component = authenticatorModule;
        this.processHandlerProvider = lazyProvider;
        this.analyticsTrackerProvider = lazyProvider2;
        this.authenticatorStateReaderProvider = lazyProvider3;
        this.authenticatorStateWriterProvider = lazyProvider4;
        this.stepExecutorProvider = lazyProvider5;
        this.flowNavigatorProvider = lazyProvider6;
        this.processStageProviderProvider = lazyProvider7;
        this.getExperimentVariantUseCaseProvider = lazyProvider8;
        this.schedulersProvider = lazyProvider9;
    }

    /**
     * Equivalent to the constructor, taking the same nine providers in the same order.
     */
    public static AuthenticatorControllerFactory create(AuthenticatorModule authenticatorModule, Provider<ProcessHandler> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2, Provider<AuthenticatorStateReader> lazyProvider3, Provider<AuthenticatorStateWriter> lazyProvider4, Provider<StepExecutor> lazyProvider5, Provider<FlowNavigator> lazyProvider6, Provider<ProcessStageProvider> lazyProvider7, Provider<GetExperimentVariantUseCase> lazyProvider8, Provider<SchedulersProvider> lazyProvider9) {
        return new AuthenticatorControllerFactory(authenticatorModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9);
    }

    /**
     * Usable with values already in hand. It throws a NullPointerException if the module returns
     * null, and callers receive the value typed as LoginView.
     */
    public static LoginView provideAuthenticatorController(AuthenticatorModule authenticatorModule, ProcessHandler processHandler, AnalyticsTrackerBase analyticsTrackerBase, AuthenticatorStateReader authenticatorStateReader, AuthenticatorStateWriter authenticatorStateWriter, StepExecutor stepExecutor, FlowNavigator flowNavigator, ProcessStageProvider processStageProvider, GetExperimentVariantUseCase getExperimentVariantUseCase, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(authenticatorModule.provideGoogleAuthenticatorPresenter(processHandler, analyticsTrackerBase, authenticatorStateReader, authenticatorStateWriter, stepExecutor, flowNavigator, processStageProvider, getExperimentVariantUseCase, schedulersProvider));
    }

    @Override
    public LoginView get() {
        // Nine provider reads happen per call, left to right, before the module runs; if any of
        // them throws, the module is not called.
        return provideAuthenticatorController(this.component, this.processHandlerProvider.get(), this.analyticsTrackerProvider.get(), this.authenticatorStateReaderProvider.get(), this.authenticatorStateWriterProvider.get(), this.stepExecutorProvider.get(), this.flowNavigatorProvider.get(), this.processStageProviderProvider.get(), this.getExperimentVariantUseCaseProvider.get(), this.schedulersProvider.get());
    }
}
