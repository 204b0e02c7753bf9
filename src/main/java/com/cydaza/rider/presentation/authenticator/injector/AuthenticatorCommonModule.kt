/*
 * Supplies the Dagger bindings shared by the authenticator screens: stage and state stores, the
 * proof-of-work sign-in flow, phone-code and SMS subscriptions, form validators, geocoding and
 * device setup. Most providers are unscoped, so Dagger calls them again for every injection point.
 * Only the two stage stores, the sign-in flow and PowLib are @Reusable. Objects are built in
 * chains: PowLib feeds PowCalculator, which feeds both InitialPoWGenerator and PowSignInFlow. The
 * sign-in flow in turn feeds the code validator, the step executor and the result sources. Dagger
 * picks each binding by return type and qualifier, never by method name.
 */
package com.cydaza.rider.presentation.authenticator.injector

import android.content.Context
import android.location.Geocoder
import androidx.fragment.app.FragmentManager
import com.cydaza.powlib.PowLib
import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver
import com.cydaza.rider.presentation.verificationSms.SmsRetrieverController
import app.repositories.DataSourcesModule
import di.WhatsappCodeModule
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.Locale
import javax.inject.Named
import app.auth.AuthStateResource
import app.auth.PowSignInFlow
import app.auth.StageStore
import app.auth.UiStageStore
import phonecode.CanOpenProviderAppUseCase
import phonecode.CanOpenProviderAppUseCaseImpl
import phonecode.CodeValidator
import phonecode.CodeValidatorImpl
import phonecode.OtpHandshakeUseCase
import phonecode.OtpHandshakeUseCaseImpl
import phonecode.PhoneCodeRequestFactory
import phonecode.PhoneCodeRequester
import phonecode.ProviderSelector
import phonecode.SendCodeUseCase
import phonecode.SendCodeUseCaseImpl
import phonecode.ShouldShowPhoneCodePrompt
import phonecode.ShouldShowPhoneCodePromptImpl
import phonecode.SubscribeToPhoneCodes
import phonecode.SubscribeToPhoneCodesImpl
import phonecode.SubscribeToWhatsappCodes
import phonecode.SubscribeToWhatsappCodesImpl
import phonecode.WhatsAppProviderSelector
import app.authentication.Action2
import app.authentication.AppUrlsProvider
import app.authentication.AuthErrorHandler
import app.authentication.AuthProcessHandler
import app.authentication.ConfigurationMobileDataProvider
import app.authentication.CountdownSource
import app.authentication.CountdownTimer
import app.authentication.DataAvailability
import app.authentication.DataAvailabilityCheck
import app.authentication.DataSourceAction
import app.authentication.MobileDataProvider
import app.authentication.ProcessHandler
import app.authentication.ProcessStageProvider
import app.authentication.ProcessStageProviderImpl
import app.authentication.ResultExecutable
import app.authentication.StageSaver
import app.authentication.StageSink
import app.authentication.StateSaver
import app.authentication.StateSink
import app.authentication.StateSource
import app.authentication.StepExecutor
import app.authentication.UserAuthorizationSource
import app.authentication.ValidationStepExecutor
import app.authentication.CodeStateSource
import validators.EmailValidator
import validators.PasswordValidator
import validators.PhoneNumberValidator
import validators.PhoneValidator
import validators.TextValidator
import validators.TextValidatorImpl
import pow.InitialPoWGenerator
import pow.PowCalculator
import app.security.PowCalculatorImpl
import app.security.ProofOfWorkProvider
import app.session2.DeviceAssignment
import app.session2.DeviceAssigner
import authenticator.AppNavigator
import authenticator.AuthFlowNavigator
import authenticator.FlowNavigator
import authenticator.form.FormFieldValidator
import app.device.DeviceResource
import platform.PlatformInfoProvider
import platforminfo.PlatformInfoProviderImpl
import geocoding.GeoMapperImpl
import geo.GeoMapper
import location.LocationMapper
import location.LocationMapperImpl
import admin.AppBuildInfo
import appbuild.AppBuildInfoImpl
import sms.SmsManager
import sms.SubscribeToSMSCodes
import sms.SubscribeToSMSCodesUseCaseImpl
import datasource.DataSource
import datasource.PhoneCodeDataSource
import storage.AuthenticatorDataSourceImpl
import storage.PhoneCodeDataSourceImpl
import otp.WhatsAppOTPResource
import app.codeentry.VerificationStepFactory
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettings
import clock.Clock
import appbuild.AppBuildResource
import environment.Environment2
import configuration.GetConfiguration
import silentauth.AppInfoResource
import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider

/**
 * Installing this module also installs every binding of DataSourcesModule and WhatsappCodeModule,
 * so a component listing it gets those as well.
 */
@Suppress("TooManyFunctions")
@Module(includes = [DataSourcesModule::class, WhatsappCodeModule::class])
open class AuthenticatorCommonModule {

    @Provides
    @Reusable
    fun provideAuthenticatorUIStageResource() = UiStageStore()

    @Provides
    @Reusable
    fun provideAuthenticatorGoogleStageResource() = StageStore()

    /**
     * Because PowCalculator is unscoped, the calculator passed here and the one inside the
     * InitialPoWGenerator are separate PowCalculatorImpl objects, though both may wrap the reused
     * PowLib.
     */
    @Provides
    @Reusable
    fun provideAuthenticatorResource(
        authenticatorApi: VerificationStepFactory,
        silentAuthVerificationApi: AppInfoResource,
        authenticatorStateResource: AuthStateResource,
        powCalculator: PowCalculator,
        remoteSettings: RemoteSettings,
        initialPoWGenerator: InitialPoWGenerator
    ): PowSignInFlow =
        PowSignInFlow(
            api = authenticatorApi,
            silentAuthApi = silentAuthVerificationApi,
            stateResource = authenticatorStateResource,
            powCalculator = powCalculator,
            remoteSettingsResource = remoteSettings,
            initialPoWGenerator = initialPoWGenerator
        )

    /**
     * Each request builds a new CanOpenProviderAppUseCaseImpl on the injected Context.
     */
    @Provides
    fun provideCanOpenPhoneCodeProviderAppUseCase(context: Context): CanOpenProviderAppUseCase = CanOpenProviderAppUseCaseImpl(context)

    //region UseCases

    @Provides
    fun provideWhatsAppPhoneCodeProviderUseCase(valvoNexResource: WhatsAppOTPResource): ProviderSelector =
        WhatsAppProviderSelector(valvoNexResource)

    /**
     * Wraps the DataSource bound at the end of this module, which is a new
     * AuthenticatorDataSourceImpl per request.
     */
    @Provides
    fun provideAuthenticatorDataStreamUseCase(authenticatorDataSource: DataSource): DataAvailabilityCheck =
        DataAvailability(authenticatorDataSource)

    /**
     * The prompt check is built from the provider-app check and the phone-code data source, both
     * fresh unscoped instances made from Context.
     */
    @Provides
    fun providePhoneCodeAvailabilityUseCase(
        canOpenPhoneCodeProviderAppUseCase: CanOpenProviderAppUseCase,
        phoneCodeDataSource: PhoneCodeDataSource
    ): ShouldShowPhoneCodePrompt =
        ShouldShowPhoneCodePromptImpl(canOpenPhoneCodeProviderAppUseCase, phoneCodeDataSource)

    /**
     * Binds SendCodeUseCase over a PhoneCodeDataSource. That data source is unscoped, so this use
     * case and the prompt check above hold different PhoneCodeDataSourceImpl objects.
     */
    @Provides
    fun providePhoneCodeListUseCase(phoneCodeDataSource: PhoneCodeDataSource): SendCodeUseCase =
        SendCodeUseCaseImpl(phoneCodeDataSource)

    /**
     * WhatsAppOTPResource also feeds the provider selector, the handshake use case and the
     * WhatsApp code subscription. Whether these four share one object depends on the scope of that
     * binding, which this module does not set.
     */
    @Provides
    fun provideWhatsAppCodeUseCase(valvoNexResource: WhatsAppOTPResource): PhoneCodeRequestFactory =
        PhoneCodeRequester(valvoNexResource)

    //endregion

    //region Data Sources

    @Provides
    fun providePhoneCodeDataSource(context: Context): PhoneCodeDataSource = PhoneCodeDataSourceImpl(context)

    //endregion

    @Provides
    fun providePublishAuthenticatorGoogleStage(
        authenticatorGoogleStageResource: StageStore,
        threadScheduler: SchedulersProvider
    ): StageSink =
        StageSaver(authenticatorGoogleStageResource, threadScheduler)

    /**
     * Binds StateSink over UiStageStore, while StageSink above uses StageStore. The two sinks
     * therefore target different store types despite their similar names.
     */
    @Provides
    fun provideAuthenticatorUIStageUseCase(
        authenticatorUIStageResource: UiStageStore,
        threadScheduler: SchedulersProvider
    ): StateSink =
        StateSaver(authenticatorUIStageResource, threadScheduler)

    /**
     * Passes the reusable PowSignInFlow by named argument, so reordering CodeValidatorImpl's
     * constructor parameters will not break this call.
     */
    @Provides
    fun provideAuthenticatorPhoneCodeUseCase(authenticatorResource: PowSignInFlow): CodeValidator =
        CodeValidatorImpl(
            authenticatorResource = authenticatorResource
        )

    /**
     * A second wrapper over the per-request AuthenticatorDataSourceImpl, bound as Action2.
     */
    @Provides
    fun provideAuthenticatorStatusUseCase(authenticatorDataSource: DataSource): Action2 =
        DataSourceAction(authenticatorDataSource)

    /**
     * AuthProcessHandler receives the same UiStageStore and AuthStateResource types as
     * AuthErrorHandler below. It also gets a WhatsApp provider selector that is rebuilt on each
     * request.
     */
    @Provides
    fun provideStartAuthenticatorProcessUseCase(
        authenticatorUIStageResource: UiStageStore,
        authenticatorStateResource: AuthStateResource,
        threadScheduler: SchedulersProvider,
        getAuthenticatorPhoneCodeProviderUseCase: ProviderSelector
    ): ProcessHandler =
        AuthProcessHandler(
            stateResource = authenticatorStateResource,
            stageResource = authenticatorUIStageResource,
            threadScheduler = threadScheduler,
            getAuthenticatorPhoneCodeProvider = getAuthenticatorPhoneCodeProviderUseCase
        )

    @Provides
    fun provideWhatsAppStateUseCase(valvoNexResource: WhatsAppOTPResource): OtpHandshakeUseCase =
        OtpHandshakeUseCaseImpl(valvoNexResource)

    /**
     * ProcessStageProviderImpl takes the StageStore type that StageSaver also receives, each
     * paired with the thread scheduler.
     */
    @Provides
    fun provideSubscribeToAuthenticatorGoogleStages(
        authenticatorGoogleStageResource: StageStore,
        threadScheduler: SchedulersProvider
    ): ProcessStageProvider =
        ProcessStageProviderImpl(authenticatorGoogleStageResource, threadScheduler)

    /**
     * Binds ResultExecutable to AuthErrorHandler. It gets the UI stage store, the sign-in flow as
     * its validation resource, the auth state and the provider selector.
     */
    @Provides
    fun provideSubscribeToAuthenticatorUIStages(
        authenticatorUIStageResource: UiStageStore,
        authenticatorResource: PowSignInFlow,
        authenticatorStateResource: AuthStateResource,
        getAuthenticatorPhoneCodeProviderUseCase: ProviderSelector
    ): ResultExecutable =
        AuthErrorHandler(
            stageResource = authenticatorUIStageResource,
            validationResource = authenticatorResource,
            stateResource = authenticatorStateResource,
            getAuthenticatorPhoneCodeProvider = getAuthenticatorPhoneCodeProviderUseCase
        )

    /**
     * Parameters arrive WhatsApp first but are passed SMS first. SubscribeToPhoneCodesImpl is
     * called positionally, so this argument order must follow its constructor if either side
     * changes.
     */
    @Provides
    fun provideSubscribeToPhoneCodesUseCase(
        subscribeToWhatsappCodes: SubscribeToWhatsappCodes,
        subscribeToSMSCodes: SubscribeToSMSCodes
    ): SubscribeToPhoneCodes =
        SubscribeToPhoneCodesImpl(subscribeToSMSCodes, subscribeToWhatsappCodes)

    /**
     * Supplies the WhatsApp branch of the combined phone-code subscription above. The SMS branch
     * comes from provideSubscribeToSMSCodesUseCase.
     */
    @Provides
    fun provideWhatsAppCodeProviderUseCase(valvoNexResource: WhatsAppOTPResource): SubscribeToWhatsappCodes =
        SubscribeToWhatsappCodesImpl(valvoNexResource)

    /**
     * ValidationStepExecutor also gets PowSignInFlow as its validation resource, the same type
     * AuthErrorHandler is given.
     */
    @Provides
    fun provideValidateAuthenticatorStateUseCase(
        authenticatorResource: PowSignInFlow,
        threadScheduler: SchedulersProvider
    ): StepExecutor =
        ValidationStepExecutor(
            validationResource = authenticatorResource,
            threadScheduler = threadScheduler
        )

    @Provides
    fun provideFormValidators(
        @Named("text-validator") textValidator: TextValidator,
        @Named("password-validator") passwordValidator: TextValidator,
        @Named("email-validator") emailValidator: TextValidator
    ): FormFieldValidator =
        FormFieldValidator(
            textValidator = textValidator,
            passwordValidator = passwordValidator,
            emailValidator = emailValidator
        )

    /**
     * Both inputs, the activity's FragmentManager and the AppNavigator, come from
     * AuthenticatorModule.
     */
    @Provides
    fun provideAuthenticatorNavigator(
        fragmentManager: FragmentManager,
        finishFlowNavigator: AppNavigator
    ): FlowNavigator =
            AuthFlowNavigator(
                    fragmentManager = fragmentManager,
                    finishFlowNavigator = finishFlowNavigator
            )

    @Provides
    fun providePowCalculator(powLib: PowLib,
                             analyticsService: AnalyticsTrackerBase): PowCalculator =
        PowCalculatorImpl(powLib, analyticsService)

    /**
     * DeviceAssigner is built from DeviceResource and the scheduler. In these modules only
     * AuthenticatorPresenter asks for it.
     */
    @Provides
    fun provideConfigureDeviceUseCase(
        deviceResource: DeviceResource,
        threadScheduler: SchedulersProvider
    ): DeviceAssigner =
        DeviceAssignment(
            deviceResource = deviceResource,
            threadScheduler = threadScheduler
        )

    @Provides
    fun providePlatformInfoProvider(): PlatformInfoProvider = PlatformInfoProviderImpl()

    /**
     * One of the three qualified TextValidator bindings. Both FormFieldValidator and
     * RecoveryEmailPresenter request this name.
     */
    @Provides
    @Named("email-validator")
    fun provideEmailValidator(): TextValidator = EmailValidator()

    @Provides
    fun provideGeoMapper(geoCoder: Geocoder): GeoMapper = GeoMapperImpl(geoCoder)

    /**
     * Reads the default Locale at the moment of provision. Being unscoped, a later change to the
     * default locale reaches the next Geocoder built, not earlier ones.
     */
    @Provides
    fun provideGeocoder(context: Context): Geocoder = Geocoder(context, Locale.getDefault())

    /**
     * Completes the chain Context to Geocoder to GeoMapper to LocationMapper, each link rebuilt on
     * every request.
     */
    @Provides
    fun provideLocationMapper(geoMapper: GeoMapper): LocationMapper = LocationMapperImpl(geoMapper)

    /**
     * ConfigurationMobileDataProvider and AppBuildInfoImpl both draw on the AppBuildResource
     * binding.
     */
    @Provides
    fun provideAppBuildConfigurationUseCase(
        getConfiguration: GetConfiguration,
        appBuildResourceInterface: AppBuildResource
    ): MobileDataProvider =
            ConfigurationMobileDataProvider(
                    getConfiguration = getConfiguration,
                    appBuildResource = appBuildResourceInterface
            )

    @Provides
    fun provideAppEnvironmentUseCase(environment: Environment2): StateSource =
            AppUrlsProvider(environment)

    /**
     * Unscoped, so each SmsManager built below gets its own receiver, created with no arguments.
     */
    @Provides
    fun provideIncrementalSignUpSmsReceiver(): IncrementalSignUpSMSReceiver = IncrementalSignUpSMSReceiver()

    /**
     * The generator built here is passed into PowSignInFlow. Building the flow therefore first
     * builds this ProofOfWorkProvider together with its own PowCalculator.
     */
    @Provides
    fun provideInitialPoWGenerator(
        powCalculator: PowCalculator,
        timeProvider: Clock,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase
    ): InitialPoWGenerator =
            ProofOfWorkProvider(
                    powCalculator = powCalculator,
                    timeProvider = timeProvider,
                    getRemoteSettings = getRemoteSettingsUseCase
            )

    @Provides
    fun provideAppBuildInfo(appBuildResourceInterface: AppBuildResource): AppBuildInfo = AppBuildInfoImpl(appBuildResourceInterface)

    /**
     * Bound under password-validator. The password screen presenter in AuthenticatorModule takes
     * PhoneNumberValidator instead of this binding.
     */
    @Provides
    @Named("password-validator")
    fun providePasswordValidator(): TextValidator = PasswordValidator()

    @Provides
    fun providePhoneNumberValidator(): PhoneNumberValidator = PhoneNumberValidator()

    @Provides
    fun provideDocumentValidator(): PhoneValidator = PhoneValidator()

    @Provides
    @Reusable
    fun providePowLib(): PowLib = PowLib()

    /**
     * Binds CountdownSource to CountdownTimer on the scheduler, whatever the method name suggests.
     */
    @Provides
    fun provideDeviceSubscriptionUseCase(threadScheduler: SchedulersProvider): CountdownSource =
        CountdownTimer(threadScheduler)

    /**
     * SmsRetrieverController is built from Context and the SMS receiver. SubscribeToSMSCodes below
     * is the only consumer of SmsManager in these modules.
     */
    @Provides
    fun provideSmsManager(
        context: Context,
        incrementalSignUpSmsReceiver: IncrementalSignUpSMSReceiver
    ): SmsManager =
            SmsRetrieverController(
                    context = context,
                    receiver = incrementalSignUpSmsReceiver
            )

    /**
     * UserAuthorizationSource is bound as CodeStateSource from the sign-in flow, auth state and
     * scheduler. AuthenticatorPresenter receives it as its results subscription.
     */
    @Provides
    fun provideSubscribeToAuthenticatorResultsUseCase(
        resource: PowSignInFlow,
        stateResource: AuthStateResource,
        threadScheduler: SchedulersProvider
    ): CodeStateSource =
        UserAuthorizationSource(
            resource = resource,
            stateResource = stateResource,
            threadScheduler = threadScheduler
        )

    @Provides
    fun provideSubscribeToSMSCodesUseCase(smsManager: SmsManager): SubscribeToSMSCodes =
            SubscribeToSMSCodesUseCaseImpl(smsManager)

    /**
     * Default qualified TextValidator, handed to FormFieldValidator as its plain text validator.
     */
    @Provides
    @Named("text-validator")
    fun provideTextValidator(): TextValidator = TextValidatorImpl()

    /**
     * Every DataSource request, including those from DataAvailability and DataSourceAction, builds
     * a new AuthenticatorDataSourceImpl from Context.
     */
    @Provides
    fun provideAuthenticatorDataSource(context: Context): DataSource = AuthenticatorDataSourceImpl(context)
}
