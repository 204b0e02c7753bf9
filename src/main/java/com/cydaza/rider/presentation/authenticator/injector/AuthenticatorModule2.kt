package com.cydaza.rider.presentation.authenticator.injector

import admin.AppBuildInfo
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.authentication.DataAvailabilityCheck
import app.authentication.Executable
import app.viewstate.ViewStateSource
import app.authentication.AuthenticatorStateWriter
import app.authentication.CountdownTimer
import app.authentication.StepExecutor
import app.threading.SchedulersProvider
import auth.verification.VerificationCodeViewModel
import auth.welcome.AuthWelcomeViewModel
import resources.ResourceProvider
import authenticator.AppNavigator
import authenticator.ExternalNavigator
import credentialflow.CredentialFlowViewModel
import authenticator.LoginView
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import experiments.GetExperimentVariantUseCase
import settings.GetRemoteSettingsUseCase
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The sign-in screens' view models, keyed by class, and the factory the fragments take them from. */
@Module
class AuthenticatorModule2 {

    @Provides
    fun provideViewModelFactory(viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory =
        ViewModelFactory(viewModels)

    @Provides
    @IntoMap
    @ClassKey(AuthWelcomeViewModel::class)
    fun provideWelcomeViewModel(
        navigator: ExternalNavigator,
        analytics: AnalyticsTrackerBase,
        mustNavigateToAdminUseCase: AppBuildInfo,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        publicViewStateLoader: ViewStateSource,
        hasLoggedInBefore: DataAvailabilityCheck,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        invalidLoginMethodController: LoginView,
        resetAuthenticationStateUseCase: Executable,
    ): ViewModel = AuthWelcomeViewModel(
        navigator,
        analytics,
        mustNavigateToAdminUseCase,
        getRemoteSettingsUseCase,
        publicViewStateLoader,
        hasLoggedInBefore,
        getExperimentVariantUseCase,
        invalidLoginMethodController,
        resetAuthenticationStateUseCase,
    )

    @Provides
    @IntoMap
    @ClassKey(CredentialFlowViewModel::class)
    fun provideCredentialFlowViewModel(appNavigator: AppNavigator): ViewModel = CredentialFlowViewModel(appNavigator)

    @Provides
    @IntoMap
    @ClassKey(VerificationCodeViewModel::class)
    fun provideVerificationCodeViewModel(
        saveAuthenticatorState: AuthenticatorStateWriter,
        validateAuthenticatorState: StepExecutor,
        navigator: ExternalNavigator,
        analytics: AnalyticsTrackerBase,
        publicViewStateLoader: ViewStateSource,
        resourceProvider: ResourceProvider,
        threadScheduler: SchedulersProvider,
    ): ViewModel = VerificationCodeViewModel(
        saveAuthenticatorState,
        validateAuthenticatorState,
        navigator,
        analytics,
        publicViewStateLoader,
        CountdownTimer(threadScheduler),
        resourceProvider,
        threadScheduler,
    )
}
