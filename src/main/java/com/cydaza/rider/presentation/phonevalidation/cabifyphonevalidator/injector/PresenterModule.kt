/*
 * Supplies the phone verification presenters, each typed as BasePresenter<*> so callers see only
 * the base type. VerifyPhoneNumberPresenter and OtcVerificationPresenter share the navigator and
 * VerifyPhoneNumberUseCase from the other modules. The prefix selector and resend dialog
 * presenters are created with no dependencies.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import app.phoneprefix.PhonePrefixSelectorPresenter
import verifyphone.VerifyPhoneNumberPresenter
import app.threading.SchedulersProvider
import phoneverification.PhoneVerificationNavigator
import analytics3.AnalyticsTrackerBase
import validation.PhoneValidator
import verification.VerifyPhoneNumberUseCase
import verification.VerifySMSCodeUseCase
import sms.SubscribeToSMSCodes
import phonevalidation.resend.ResendCodeDialogPresenter
import phonevalidation.verifysms.OtcVerificationPresenter
import presentation.base2.BasePresenter
import appbuild.AppBuildResource
import configuration.GetConfiguration
import dagger.Module
import dagger.Provides

@Module
class PresenterModule {

    @Provides
    fun provideSmsReceiverPresenter(): BasePresenter<*> {
        return PhonePrefixSelectorPresenter()
    }

    /**
     * Besides the use case, this presenter gets the validator, analytics, build and configuration
     * sources; the validator from DataModule is a new PhoneValidator on every provision.
     */
    @Provides
    fun provideVerifyPresenter(
        verifyPhoneNumberUseCase: VerifyPhoneNumberUseCase,
        phoneValidator: PhoneValidator,
        analyticsService: AnalyticsTrackerBase,
        navigator: PhoneVerificationNavigator,
        appBuildResource: AppBuildResource,
        getConfiguration: GetConfiguration
    ): BasePresenter<*> {
        return VerifyPhoneNumberPresenter(
            verifyPhoneNumberUseCase,
            phoneValidator,
            analyticsService,
            navigator,
            appBuildResource,
            getConfiguration
        )
    }

    /**
     * This is the only presenter here that takes the SMS code subscription, the SMS code use case
     * and the scheduler provider, and DataModule builds a new SmsManager for it each time.
     */
    @Provides
    fun provideSmsPresenter(
        navigator: PhoneVerificationNavigator,
        subscribeToSMSCodes: SubscribeToSMSCodes,
        verifyPhoneNumberUseCase: VerifyPhoneNumberUseCase,
        verifySMSCodeUseCase: VerifySMSCodeUseCase,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): BasePresenter<*> {
        return OtcVerificationPresenter(
            navigator = navigator,
            subscribeToSMSCodes = subscribeToSMSCodes,
            verifyPhoneNumberUseCase = verifyPhoneNumberUseCase,
            verifySMSCodeUseCase = verifySMSCodeUseCase,
            analyticsService = analyticsService,
            threadScheduler = threadScheduler
        )
    }

    @Provides
    fun provideCodePresenter(): BasePresenter<*> {
        return ResendCodeDialogPresenter()
    }
}
