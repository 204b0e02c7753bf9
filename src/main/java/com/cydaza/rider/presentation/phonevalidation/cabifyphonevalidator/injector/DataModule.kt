/*
 * Wires the data side of phone verification. A service definition built from the environment's
 * base URL and the shared HTTP client feeds an API client, which PhoneValidationApi wraps. Both
 * verification use cases then share that wrapper together with a scheduler provider. A separate
 * branch turns an SMS receiver and the application context into an SmsManager, and then into the
 * SMS code subscription use case.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import android.content.Context
import app.threading.SchedulersProvider
import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient
import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient.PhoneVerificationApiDefinition
import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver
import com.cydaza.rider.presentation.verificationSms.SmsRetrieverController
import dagger.Module
import dagger.Provides
import dagger.Reusable
import validation.PhoneValidator
import verification.PhoneValidationApi
import verification.PhoneVerificationApi
import verification.VerifyPhoneNumberUseCase
import verification.VerifyPhoneNumberUseCaseImpl
import verification.VerifySMSCodeUseCase
import verification.VerifySMSCodeUseCaseImpl
import environment.Environment
import http.HttpClient
import sms.SmsManager
import sms.SubscribeToSMSCodes
import sms.SubscribeToSMSCodesUseCaseImpl
import network.api.ApiServiceFactory

@Module
class DataModule {

    /**
     * Unscoped, so every SmsManager built by this module gets a fresh receiver instance.
     */
    @Provides
    fun provideSmsReceiver(): IncrementalSignUpSMSReceiver {
        return IncrementalSignUpSMSReceiver()
    }

    @Provides
    fun providePhoneValidator() = PhoneValidator()

    @Provides
    fun providePhoneVerificationApi(
        apiDefinition: PhoneVerificationApiDefinition
    ): PhoneVerificationApi {
        return PhoneVerificationApiClient(apiDefinition)
    }

    @Provides
    fun provideApiDefinition(
        environment: Environment,
        client: HttpClient
    ): PhoneVerificationApiDefinition {
        // The service is created against whatever base URL the injected Environment reports at the
        // moment of provision.
        return ApiServiceFactory(environment.baseUrl(), client).createService(PhoneVerificationApiDefinition::class)
    }

    @Provides
    @Reusable
    fun providePhoneVerificationResource(
        phoneVerificationApi: PhoneVerificationApi
    ): PhoneValidationApi {
        return PhoneValidationApi(phoneVerificationApi)
    }

    @Provides
    fun provideSmsManager(
        context: Context,
        incrementalSignUpSMSReceiver: IncrementalSignUpSMSReceiver
    ): SmsManager {
        return SmsRetrieverController(
            context,
            incrementalSignUpSMSReceiver
        )
    }

    @Provides
    fun provideSmsCodeSubscriber(
        smsManager: SmsManager
    ): SubscribeToSMSCodes {
        return SubscribeToSMSCodesUseCaseImpl(smsManager)
    }

    @Provides
    fun provideVerifyPhoneNumberUseCase(
        phoneVerificationResource: PhoneValidationApi,
        threadScheduler: SchedulersProvider
    ): VerifyPhoneNumberUseCase {
        // Takes the same PhoneValidationApi and scheduler inputs as the SMS code use case below,
        // so both can talk to the same API wrapper when Dagger reuses it.
        return VerifyPhoneNumberUseCaseImpl(
            phoneVerificationResource = phoneVerificationResource,
            scheduler = threadScheduler
        )
    }

    @Provides
    fun provideVerifySMSCodeUseCase(
        phoneVerificationResource: PhoneValidationApi,
        threadScheduler: SchedulersProvider
    ): VerifySMSCodeUseCase {
        return VerifySMSCodeUseCaseImpl(
            phoneVerificationResource = phoneVerificationResource,
            scheduler = threadScheduler
        )
    }
}
