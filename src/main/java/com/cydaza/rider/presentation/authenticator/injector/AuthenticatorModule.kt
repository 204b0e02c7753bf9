/*
 * Supplies the bindings that need AuthenticatorActivity itself: the Activity and FragmentManager
 * views of it, navigators, Google sign-in and phone-hint clients, local mobile data, and the
 * sign-in presenters. It pulls in AuthenticatorCommonModule and three more modules, so the
 * presenters built here draw on the stores, sign-in flow and validators declared there. The
 * activity comes from the component builder's @BindsInstance. Fragment presenters are collected
 * into a Dagger map keyed by fragment class, where a screen's presenter can be looked up.
 */
package com.cydaza.rider.presentation.authenticator.injector

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.di.factories.AppLinkModule
import app.link.AppLinkLoader
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.viewstate.ViewStateSource
import app.viewstate.ViewStateStore
import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.CodeStateSource
import app.authentication.MobileDataSingleProvider
import app.authentication.ProcessHandler
import app.authentication.ProcessStageProvider
import app.authentication.ResultExecutable
import app.authentication.StageSink
import app.authentication.StepExecutor
import app.authentication.VerificationOutcomeSource
import app.auth.PowSignInFlow
import app.security.GoogleSignInHandler
import app.session2.DeviceAssigner
import app.session2.UserSessionConfigurator
import app.user.GetAccountsUseCase
import analytics3.AnalyticsTrackerBase
import app.authentication.StateSink
import app.authenticator.AuthenticatorPasswordFragment
import app.authenticator.recoverycode.PasswordRecoveryCodeFragment
import app.authenticator.recoverycode.PasswordRecoveryCodePresenter
import app.recovery.PasswordRecoveryEmailFragment
import app.recovery.RecoveryEmailPresenter
import authenticator.emailcode.EmailCodeFragment
import authenticator.emailcode.EmailCodePresenter
import dagger.Module
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import passwordrecovery.usecase.CheckEmailRecoveryCodeUseCase
import presentation.base.SavedStateStore
import presentation.base2.BasePresenter
import resources.ResourceProvider
import usecase.SendRecoveryEmailUseCase
import validators.PhoneNumberValidator
import validators.TextValidator
import javax.inject.Named
import dagger.Provides
import viewactions.ActionStore
import phonecode.ProviderSelector
import authenticator.AppNavigator
import authenticator.AuthenticatorPresenter
import authenticator.AuthenticatorPresenter2
import authenticator.ExternalNavigator
import authenticator.ExternalNavigatorImpl
import authenticator.FlowNavigator
import authenticator.LoginView
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.data.authenticator.usecase.AuthenticatorUseCaseImpl
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.gson.Gson
import phonehint.GetPhoneNumberFromHint
import phonehint.GetPhoneNumberHint
import phonehint.SignInClientDataSource
import phonehint.SignInServiceImpl
import silentauth.SilentAuthVerificationUseCase
import silentauth.SilentAuthVerificationUseCaseImpl
import experiments.GetExperimentVariantUseCase
import appstatus.GetBetaStatusUseCase
import statesaving.ViewStateModule
import publicview.PublicViewModule

/**
 * Adding another provider for a type already bound in any of these included modules makes Dagger
 * fail with a duplicate binding.
 */
@Module(includes = [AuthenticatorCommonModule::class, AppLinkModule::class, ViewStateModule::class, PublicViewModule::class])
class AuthenticatorModule {
    /**
     * Exposes the bound activity under the plain Activity type for consumers that only need
     * Activity.
     */
    @Provides
    fun provideActivity(authenticatorActivity: AuthenticatorActivity): Activity = authenticatorActivity

    /**
     * ActivityNavigator2 gets the activity plus the app-link and public-view savers. AppNavigator
     * and ExternalNavigatorImpl both build on Navigator2, and each gets a new one since this
     * provider is unscoped.
     */
    @Provides
    fun provideActivityNavigator(appLinkStateSaver: AppLinkSaver, publicViewStateSaver: ViewStateStore, authenticatorActivity: AuthenticatorActivity): Navigator2 =
            ActivityNavigator2(authenticatorActivity, appLinkStateSaver, publicViewStateSaver)

    /**
     * AppNavigator is bound as its own class. It is handed to AuthFlowNavigator in the common
     * module and to AuthenticatorPresenter.
     */
    @Provides
    fun provideFinishFlowNavigator(appRouter: DeeplinkRouter, activityNavigator: Navigator2, appLinkStateLoader: AppLinkLoader): AppNavigator =
            AppNavigator(activityNavigator, appRouter, appLinkStateLoader)

    /**
     * Always the activity's support fragment manager, so AuthFlowNavigator and
     * ExternalNavigatorImpl work with this activity's fragments.
     */
    @Provides
    fun provideFragmentManager(authenticatorActivity: AuthenticatorActivity): FragmentManager = authenticatorActivity.supportFragmentManager

    /**
     * Bound with the exact type arguments Any and String. An injection site must ask for
     * GetPhoneNumberFromHint<Any, String> to receive it.
     */
    @Provides
    fun provideSignInDataSource(signInClient: SignInClient): GetPhoneNumberFromHint<Any, String> = SignInClientDataSource(signInClient)

    /**
     * SignInServiceImpl pairs the sign-in client with the ThreadExecutor.
     */
    @Provides
    fun provideSignInService(signInClient: SignInClient, threadExecutor: ThreadExecutor): GetPhoneNumberHint = SignInServiceImpl(signInClient, threadExecutor)

    /**
     * Each request builds a fresh Gson and passes the activity's AssetManager along with the
     * scheduler.
     */
    @Provides
    fun provideLocalPhoneCodesUseCase(threadScheduler: SchedulersProvider, authenticatorActivity: AuthenticatorActivity): MobileDataSingleProvider =
            AuthenticatorUseCaseImpl(
                    mobileDataGson = Gson(),
                    assetManager = authenticatorActivity.assets,
                    threadScheduler = threadScheduler
            )

    /**
     * This is the navigator the fragment presenters below receive, built from the fragment
     * manager, Navigator2 and the authenticator state reader.
     */
    @Provides
    fun provideAuthenticatorFragmentNavigator(
        fragmentManager: FragmentManager,
        activityNavigator: Navigator2,
        getAuthenticatorState: AuthenticatorStateReader
    ): ExternalNavigator = ExternalNavigatorImpl(fragmentManager, activityNavigator, getAuthenticatorState)

    /**
     * Binds VerificationOutcomeSource to GoogleSignInHandler on this activity.
     * AuthenticatorPresenter takes it as its social sign-in launcher.
     */
    @Provides
    fun provideLaunchSocialSignInUseCase(authenticatorActivity: AuthenticatorActivity): VerificationOutcomeSource =
        GoogleSignInHandler(authenticatorActivity)

    /**
     * Unscoped, so the phone-hint data source and the sign-in service each call
     * Identity.getSignInClient separately with this activity.
     */
    @Provides
    fun provideSignInClient(authenticatorActivity: AuthenticatorActivity): SignInClient =
        Identity.getSignInClient(authenticatorActivity)

    /**
     * Wraps the PowSignInFlow from the common module, the same type the code validator and step
     * executor receive.
     */
    @Provides
    fun provideSilentAuthVerificationUseCase(authenticatorResource: PowSignInFlow): SilentAuthVerificationUseCase =
        SilentAuthVerificationUseCaseImpl(authenticatorResource)

    /**
     * Built entirely with named arguments, so parameter order here is free but each name must
     * match the constructor. The flow navigator, results source, stage sink and step executor come
     * from the common module. The navigators and the social sign-in handler come from this one.
     */
    @Provides
    fun provideAuthenticatorPresenter(
        authenticatorNavigator: FlowNavigator,
        subscribeToAuthenticatorUIStagesUseCase: ResultExecutable,
        getAuthenticatorState: AuthenticatorStateReader,
        saveAuthenticatorStateUseCase: AuthenticatorStateWriter,
        subscribeToAuthenticatorResultsUseCase: CodeStateSource,
        configureDeviceUseCase: DeviceAssigner,
        finishFlowNavigator: AppNavigator,
        analytics: AnalyticsTrackerBase,
        publicViewStateSaver: ViewStateStore,
        publicViewStateLoader: ViewStateSource,
        getAccountRolesSummaryUseCase: GetAccountsUseCase,
        initializeUserSession: UserSessionConfigurator,
        publishAuthenticatorGoogleStage: StageSink,
        getBetaStatusUseCase: GetBetaStatusUseCase,
        threadScheduler: SchedulersProvider,
        launchSocialSignInUseCase: VerificationOutcomeSource,
        pendingViewActionStore: ActionStore,
        getExperimentVariantUseCase: GetExperimentVariantUseCase ,
        getAuthenticatorPhoneCodeProvider: ProviderSelector,
        silentAuthVerificationUseCase: SilentAuthVerificationUseCase,
        validateAuthenticatorStateUseCase: StepExecutor
    ): AuthenticatorPresenter =
            AuthenticatorPresenter(
                    navigator = authenticatorNavigator,
                    subscribeToAuthenticatorUIStages = subscribeToAuthenticatorUIStagesUseCase,
                    getAuthenticatorState = getAuthenticatorState,
                    saveAuthenticatorStateUseCase = saveAuthenticatorStateUseCase,
                    subscribeToAuthenticatorResults = subscribeToAuthenticatorResultsUseCase,
                    configureDevice = configureDeviceUseCase,
                    finishFlowNavigator = finishFlowNavigator,
                    analytics = analytics,
                    publicViewStateSaver = publicViewStateSaver,
                    publicViewStateLoader = publicViewStateLoader,
                    getAccountRolesSummaryUseCase = getAccountRolesSummaryUseCase,
                    initializeUserSession = initializeUserSession,
                    publishAuthenticatorGoogleStage = publishAuthenticatorGoogleStage,
                    getBetaStatusUseCase = getBetaStatusUseCase,
                    threadScheduler = threadScheduler,
                    launchSocialSignInUseCase = launchSocialSignInUseCase,
                    pendingViewActionStore = pendingViewActionStore,
                    getExperimentVariantUseCase = getExperimentVariantUseCase,
                    getAuthenticatorPhoneCodeProvider = getAuthenticatorPhoneCodeProvider,
                    silentAuthVerificationUseCase = silentAuthVerificationUseCase,
                    validateAuthenticatorState = validateAuthenticatorStateUseCase
            )

    /**
     * Binds LoginView to AuthenticatorPresenter2. It receives AuthProcessHandler and
     * ProcessStageProviderImpl from the common module as its process and stage inputs.
     */
    @Provides
    fun provideGoogleAuthenticatorPresenter(
        startAuthenticatorProcessUseCase: ProcessHandler,
        analyticsService: AnalyticsTrackerBase,
        getAuthenticatorStateUseCase: AuthenticatorStateReader,
        saveAuthenticatorStateUseCase: AuthenticatorStateWriter,
        validateAuthenticatorStateUseCase: StepExecutor,
        flowNavigator: FlowNavigator,
        subscribeToAuthenticatorGoogleStagesUseCase: ProcessStageProvider,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        threadScheduler: SchedulersProvider
    ): LoginView =
        AuthenticatorPresenter2(
            flowNavigator = flowNavigator,
            analytics = analyticsService,
            startAuthenticatorProcess = startAuthenticatorProcessUseCase,
            subscribeToAuthenticatorGoogleStages = subscribeToAuthenticatorGoogleStagesUseCase,
            saveAuthenticatorState = saveAuthenticatorStateUseCase,
            validateAuthenticatorState = validateAuthenticatorStateUseCase,
            getAuthenticatorState = getAuthenticatorStateUseCase,
            getExperimentVariantUseCase = getExperimentVariantUseCase,
            threadScheduler = threadScheduler
        )

    /** Values the sign-in forms keep to be rebuilt; one store for the activity's screens. */
    @Provides
    fun provideSavedStateStore(): SavedStateStore = SavedStateStore()

    // The presenters of the sign-in screens built on presenters, keyed by their fragment.

    @Provides
    @IntoMap
    @ClassKey(EmailCodeFragment::class)
    fun provideEmailCodePresenter(
        getAuthenticatorState: AuthenticatorStateReader,
        saveAuthenticatorState: AuthenticatorStateWriter,
        validateAuthenticatorState: StepExecutor,
        navigator: ExternalNavigator,
        analytics: AnalyticsTrackerBase,
    ): BasePresenter<*> = EmailCodePresenter(getAuthenticatorState, saveAuthenticatorState, validateAuthenticatorState, navigator, analytics)

    @Provides
    @IntoMap
    @ClassKey(AuthenticatorPasswordFragment::class)
    fun providePasswordPresenter(
        getAuthenticatorState: AuthenticatorStateReader,
        saveAuthenticatorState: AuthenticatorStateWriter,
        validateAuthenticatorState: StepExecutor,
        publishAuthenticatorUIStage: StateSink,
        sendRecoveryEmailUseCase: SendRecoveryEmailUseCase,
        passwordValidator: PhoneNumberValidator,
        analytics: AnalyticsTrackerBase,
        navigator: ExternalNavigator,
    ): BasePresenter<*> = app.authenticator.AuthenticatorPresenter(
        getAuthenticatorState, saveAuthenticatorState, validateAuthenticatorState, publishAuthenticatorUIStage,
        sendRecoveryEmailUseCase, passwordValidator, analytics, navigator,
    )

    @Provides
    @IntoMap
    @ClassKey(PasswordRecoveryEmailFragment::class)
    fun provideRecoveryEmailPresenter(
        @Named("email-validator") emailValidator: TextValidator,
        sendRecoveryEmailUseCase: SendRecoveryEmailUseCase,
        getAuthenticatorState: AuthenticatorStateReader,
        navigator: ExternalNavigator,
        publishAuthenticatorUIStage: StateSink,
        saveAuthenticatorState: AuthenticatorStateWriter,
        analytics: AnalyticsTrackerBase,
    ): BasePresenter<*> = RecoveryEmailPresenter(
        emailValidator, sendRecoveryEmailUseCase, getAuthenticatorState, navigator, publishAuthenticatorUIStage,
        saveAuthenticatorState, analytics,
    )

    /**
     * Arguments are positional, in PasswordRecoveryCodePresenter's constructor order. Among the
     * map entries, only this presenter needs ResourceProvider.
     */
    @Provides
    @IntoMap
    @ClassKey(PasswordRecoveryCodeFragment::class)
    fun provideRecoveryCodePresenter(
        checkEmailRecoveryCode: CheckEmailRecoveryCodeUseCase,
        getAuthenticatorState: AuthenticatorStateReader,
        sendRecoveryEmailUseCase: SendRecoveryEmailUseCase,
        publishAuthenticatorUIStage: StateSink,
        navigator: ExternalNavigator,
        saveAuthenticatorState: AuthenticatorStateWriter,
        analytics: AnalyticsTrackerBase,
        resourcesProvider: ResourceProvider,
    ): BasePresenter<*> = PasswordRecoveryCodePresenter(
        checkEmailRecoveryCode, getAuthenticatorState, sendRecoveryEmailUseCase, publishAuthenticatorUIStage,
        navigator, saveAuthenticatorState, analytics, resourcesProvider,
    )
}
