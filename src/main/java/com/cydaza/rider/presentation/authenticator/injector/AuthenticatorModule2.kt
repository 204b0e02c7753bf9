/*
 * Registers the sign-in flow's view models in a map keyed by each view model's class. It wraps
 * that map in a ViewModelFactory so screens can get any of them by class. Each view model's method
 * takes its use cases, navigators, analytics and schedulers from the graph and passes them
 * straight to the constructor. No binding here is scoped, so each request builds a new object. The
 * password recovery API binding feeds the three recovery use cases at the end.
 */
package com.cydaza.rider.presentation.authenticator.injector

import admin.AppBuildInfo
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.authentication.DataAvailabilityCheck
import app.authentication.Executable
import app.viewstate.ViewStateSource
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.MobileDataProvider
import app.authentication.MobileDataSingleProvider
import app.authentication.StateSource
import app.signin.phone.PhoneSignInViewModel
import authenticator.form.AuthenticatorFormViewModel
import authenticator.form.FormFieldValidator
import com.cydaza.rider.data.passwordrecovery.PasswordRecoveryApiDefinition
import environment.Environment2
import network.HttpClient
import network.api.ApiServiceFactory
import passwordrecovery.usecase.CheckEmailRecoveryCodeUseCase
import passwordreset.ResetPasswordViewModel
import phonecode.CanOpenProviderAppUseCase
import phonecode.OtpHandshakeUseCase
import phonecode.ShouldShowPhoneCodePrompt
import phonecode.SubscribeToPhoneCodes
import phonehint.GetPhoneNumberFromHint
import phonehint.GetPhoneNumberHint
import phoneauth.PhoneNumberPresenter
import presentation.base.SavedStateStore
import usecase.SendRecoveryEmailUseCase
import usecases.ResetPasswordUseCase
import validators.PhoneNumberValidator
import validators.PhoneValidator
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

    /**
     * The factory receives every entry contributed to this map in the component, not only the ones
     * declared in this module. Each entry is a Provider, so a view model is built only when asked
     * for.
     */
    @Provides
    fun provideViewModelFactory(viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory =
        ViewModelFactory(viewModels)

    /**
     * Only the declared return type ViewModel goes into the map. The key must be unique in the
     * component, because Dagger rejects duplicate map keys at compile time. The nine arguments are
     * passed to AuthWelcomeViewModel in the same order they are declared.
     */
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

    /**
     * The key is CredentialFlowViewModel's class, so the factory returns this instance when that
     * class is requested.
     */
    @Provides
    @IntoMap
    @ClassKey(CredentialFlowViewModel::class)
    fun provideCredentialFlowViewModel(appNavigator: AppNavigator): ViewModel = CredentialFlowViewModel(appNavigator)

    /**
     * A new CountdownTimer is made for each view model on the same schedulers it receives. It is
     * placed sixth in the constructor, between the view state source and the resource provider, so
     * the order of this call differs from the parameter list.
     */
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
        subscribeToPhoneCodes: SubscribeToPhoneCodes,
        canOpenProviderApp: CanOpenProviderAppUseCase,
        shouldShowPhoneCodePrompt: ShouldShowPhoneCodePrompt,
    ): ViewModel = VerificationCodeViewModel(
        saveAuthenticatorState,
        validateAuthenticatorState,
        navigator,
        analytics,
        publicViewStateLoader,
        CountdownTimer(threadScheduler),
        resourceProvider,
        threadScheduler,
        subscribeToPhoneCodes,
        canOpenProviderApp,
        shouldShowPhoneCodePrompt,
    )

    /**
     * The entry is keyed by PhoneNumberPresenter's class and returned as a ViewModel, so the
     * factory hands out this presenter when that class is asked for.
     */
    @Provides
    @IntoMap
    @ClassKey(PhoneNumberPresenter::class)
    fun providePhoneNumberViewModel(
        getAuthenticatorState: AuthenticatorStateReader,
        saveAuthenticatorState: AuthenticatorStateWriter,
        getPhoneInformation: MobileDataProvider,
        validateAuthenticatorState: StepExecutor,
        phoneValidator: PhoneValidator,
        analytics: AnalyticsTrackerBase,
        getTermsLinksUseCase: StateSource,
        resourcesProvider: ResourceProvider,
        navigator: ExternalNavigator,
        getStaticMobileData: MobileDataSingleProvider,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        getPhoneNumberHint: GetPhoneNumberHint,
        getPhoneNumberFromHint: GetPhoneNumberFromHint<Any?, String>,
        startPhoneCodeProviderHandshakes: OtpHandshakeUseCase,
        invalidLoginMethodController: LoginView,
        viewStateLoader: ViewStateSource,
        threadScheduler: SchedulersProvider,
    ): ViewModel = PhoneNumberPresenter(
        getAuthenticatorState, saveAuthenticatorState, getPhoneInformation, validateAuthenticatorState, phoneValidator,
        analytics, getTermsLinksUseCase, resourcesProvider, navigator, getStaticMobileData, getRemoteSettingsUseCase,
        getPhoneNumberHint, getPhoneNumberFromHint, startPhoneCodeProviderHandshakes, invalidLoginMethodController,
        viewStateLoader, threadScheduler,
    )

    /**
     * The parameter list and the constructor order are the same as the phone number presenter's. A
     * dependency added to one of the two needs checking against the other.
     */
    @Provides
    @IntoMap
    @ClassKey(PhoneSignInViewModel::class)
    fun providePhoneSignInViewModel(
        getAuthenticatorState: AuthenticatorStateReader,
        saveAuthenticatorState: AuthenticatorStateWriter,
        getPhoneInformation: MobileDataProvider,
        validateAuthenticatorState: StepExecutor,
        phoneValidator: PhoneValidator,
        analytics: AnalyticsTrackerBase,
        getTermsLinksUseCase: StateSource,
        resourcesProvider: ResourceProvider,
        navigator: ExternalNavigator,
        getStaticMobileData: MobileDataSingleProvider,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        getPhoneNumberHint: GetPhoneNumberHint,
        getPhoneNumberFromHint: GetPhoneNumberFromHint<Any?, String>,
        startPhoneCodeProviderHandshakes: OtpHandshakeUseCase,
        invalidLoginMethodController: LoginView,
        viewStateLoader: ViewStateSource,
        threadScheduler: SchedulersProvider,
    ): ViewModel = PhoneSignInViewModel(
        getAuthenticatorState, saveAuthenticatorState, getPhoneInformation, validateAuthenticatorState, phoneValidator,
        analytics, getTermsLinksUseCase, resourcesProvider, navigator, getStaticMobileData, getRemoteSettingsUseCase,
        getPhoneNumberHint, getPhoneNumberFromHint, startPhoneCodeProviderHandshakes, invalidLoginMethodController,
        viewStateLoader, threadScheduler,
    )

    /**
     * The SavedStateStore is passed first, ahead of the authenticator state reader and writer. The
     * remaining twelve arguments follow in the order they are declared.
     */
    @Provides
    @IntoMap
    @ClassKey(AuthenticatorFormViewModel::class)
    fun provideAuthenticatorFormViewModel(
        savedStateStore: SavedStateStore,
        getAuthenticatorState: AuthenticatorStateReader,
        saveAuthenticatorState: AuthenticatorStateWriter,
        validateAuthenticatorState: StepExecutor,
        formFieldValidator: FormFieldValidator,
        navigator: ExternalNavigator,
        resourcesProvider: ResourceProvider,
        getTermsOfContract: StateSource,
        analytics: AnalyticsTrackerBase,
        viewStateLoader: ViewStateSource,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        invalidLoginMethodController: LoginView,
        threadScheduler: SchedulersProvider,
    ): ViewModel = AuthenticatorFormViewModel(
        savedStateStore, getAuthenticatorState, saveAuthenticatorState, validateAuthenticatorState, formFieldValidator,
        navigator, resourcesProvider, getTermsOfContract, analytics, viewStateLoader, getRemoteSettingsUseCase,
        invalidLoginMethodController, threadScheduler,
    )

    /**
     * The eight dependencies are passed through in their declared order. Password resets go
     * through the ResetPasswordUseCase provided at the bottom of this module.
     */
    @Provides
    @IntoMap
    @ClassKey(ResetPasswordViewModel::class)
    fun provideResetPasswordViewModel(
        passwordValidator: PhoneNumberValidator,
        resetPasswordUseCase: ResetPasswordUseCase,
        getAuthenticatorState: AuthenticatorStateReader,
        saveAuthenticatorState: AuthenticatorStateWriter,
        validateAuthenticatorState: StepExecutor,
        navigator: ExternalNavigator,
        resourcesProvider: ResourceProvider,
        analytics: AnalyticsTrackerBase,
    ): ViewModel = ResetPasswordViewModel(
        passwordValidator, resetPasswordUseCase, getAuthenticatorState, saveAuthenticatorState,
        validateAuthenticatorState, navigator, resourcesProvider, analytics,
    )

    /** The password recovery API, on the sign-in's server. */
    @Provides
    fun providePasswordRecoveryApi(environment: Environment2, client: HttpClient): PasswordRecoveryApiDefinition =
        ApiServiceFactory(environment.apiUrl(), client).createService(PasswordRecoveryApiDefinition::class)

    /**
     * The return type is inferred from the constructor, so the graph binds
     * SendRecoveryEmailUseCase itself rather than an interface.
     */
    @Provides
    fun provideSendRecoveryEmailUseCase(api: PasswordRecoveryApiDefinition) = SendRecoveryEmailUseCase(api)

    /**
     * This uses the same PasswordRecoveryApiDefinition binding as the other two recovery use
     * cases. Because that binding is unscoped, each use case gets its own service instance.
     */
    @Provides
    fun provideCheckEmailRecoveryCodeUseCase(api: PasswordRecoveryApiDefinition) = CheckEmailRecoveryCodeUseCase(api)

    /**
     * This binding is what provideResetPasswordViewModel receives, which ties the reset screen to
     * the recovery API built from environment.apiUrl().
     */
    @Provides
    fun provideResetPasswordUseCase(api: PasswordRecoveryApiDefinition) = ResetPasswordUseCase(api)
}
