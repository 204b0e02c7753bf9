package com.cydaza.rider.presentation.authenticator.injector

import admin.AppBuildInfo
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.authentication.DataAvailabilityCheck
import app.authentication.Executable
import app.viewstate.ViewStateSource
import auth.welcome.AuthWelcomeViewModel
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
}
