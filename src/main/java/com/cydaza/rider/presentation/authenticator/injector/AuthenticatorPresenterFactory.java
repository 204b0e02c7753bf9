/*
 * Supplies the AuthenticatorPresenter through a single static method that forwards twenty-one
 * dependencies to the module's provideAuthenticatorPresenter, in the order it receives them.
 * Navigation, result execution, state reading and writing, session setup, analytics, view state,
 * experiments and silent-auth verification each arrive as separate parameters. The module result
 * is wrapped in Preconditions.checkNotNullFromProvides, so a null presenter throws a
 * NullPointerException. The class is abstract, so only the static call is usable.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import viewactions.ActionStore;
import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.CodeStateSource;
import app.authentication.ResultExecutable;
import app.authentication.StageSink;
import app.authentication.StepExecutor;
import app.authentication.VerificationOutcomeSource;
import authenticator.AppNavigator;
import authenticator.AuthenticatorPresenter;
import authenticator.FlowNavigator;
import appstatus.GetBetaStatusUseCase;
import experiments.GetExperimentVariantUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import phonecode.ProviderSelector;
import app.session2.DeviceAssigner;
import app.session2.UserSessionConfigurator;
import silentauth.SilentAuthVerificationUseCase;
import app.threading.SchedulersProvider;
import app.user.GetAccountsUseCase;
import app.viewstate.ViewStateSource;
import app.viewstate.ViewStateStore;

public abstract class AuthenticatorPresenterFactory implements Factory<AuthenticatorPresenter> {
    /**
     * Several parameters share a role but not a type, such as ViewStateStore and ViewStateSource,
     * or FlowNavigator and AppNavigator, so the compiler catches positional mix-ups between them.
     * ResultExecutable is the type AuthTimerFactory yields, and SilentAuthVerificationUseCase is
     * the type GoogleAuthHelperFactory yields.
     */
    public static AuthenticatorPresenter provideAuthenticatorPresenter(AuthenticatorModule authenticatorModule, FlowNavigator flowNavigator, ResultExecutable resultExecutable, AuthenticatorStateReader authenticatorStateReader, AuthenticatorStateWriter authenticatorStateWriter, CodeStateSource codeStateSource, DeviceAssigner deviceAssigner, AppNavigator appNavigator, AnalyticsTrackerBase analyticsTrackerBase, ViewStateStore viewStateStore, ViewStateSource viewStateSource, GetAccountsUseCase getAccountsUseCase, UserSessionConfigurator userSessionConfigurator, StageSink stageSink, GetBetaStatusUseCase getBetaStatusUseCase, SchedulersProvider schedulersProvider, VerificationOutcomeSource verificationOutcomeSource, ActionStore actionStore, GetExperimentVariantUseCase getExperimentVariantUseCase, ProviderSelector providerSelector, SilentAuthVerificationUseCase silentAuthVerificationUseCase, StepExecutor stepExecutor) {
        return Preconditions.checkNotNullFromProvides(authenticatorModule.provideAuthenticatorPresenter(flowNavigator, resultExecutable, authenticatorStateReader, authenticatorStateWriter, codeStateSource, deviceAssigner, appNavigator, analyticsTrackerBase, viewStateStore, viewStateSource, getAccountsUseCase, userSessionConfigurator, stageSink, getBetaStatusUseCase, schedulersProvider, verificationOutcomeSource, actionStore, getExperimentVariantUseCase, providerSelector, silentAuthVerificationUseCase, stepExecutor));
    }
}
