package phonecode

import app.auth.PowSignInFlow
import datasource.PhoneCodeDataSource
import io.reactivex.Completable
import io.reactivex.Observable
import otp.WhatsAppOTPResource
import sms.SubscribeToSMSCodes

/** Starts the WhatsApp code's handshake, so WhatsApp may hand the code to the app. */
interface OtpHandshakeUseCase {
    fun execute(): Completable
}

class OtpHandshakeUseCaseImpl(private val valvoNexResource: WhatsAppOTPResource) : OtpHandshakeUseCase {
    override fun execute(): Completable = valvoNexResource.requestCode()
}

/** The codes WhatsApp hands over. */
interface SubscribeToWhatsappCodes {
    fun execute(): Observable<String>
}

class SubscribeToWhatsappCodesImpl(private val valvoNexResource: WhatsAppOTPResource) : SubscribeToWhatsappCodes {
    override fun execute(): Observable<String> = valvoNexResource.observeCodes()
}

/** The codes read from text messages and those WhatsApp hands over, as they arrive. */
interface SubscribeToPhoneCodes {
    fun execute(): Observable<String>
}

class SubscribeToPhoneCodesImpl(
    private val subscribeToSMSCodes: SubscribeToSMSCodes,
    private val subscribeToWhatsappCodes: SubscribeToWhatsappCodes,
) : SubscribeToPhoneCodes {
    override fun execute(): Observable<String> = Observable.merge(
        subscribeToSMSCodes.execute().filter { it.isPresent }.map { it.get() },
        subscribeToWhatsappCodes.execute(),
    )
}

/** Asks WhatsApp for a new code. */
interface PhoneCodeRequestFactory {
    fun execute(): Completable
}

class PhoneCodeRequester(private val valvoNexResource: WhatsAppOTPResource) : PhoneCodeRequestFactory {
    override fun execute(): Completable = valvoNexResource.resendCode()
}

/** The verification screens' code checks over the sign-in flow; they call no member of it yet. */
interface CodeValidator

class CodeValidatorImpl(private val authenticatorResource: PowSignInFlow) : CodeValidator

/** Whether the code's provider app can be opened; its screens call no member of it yet. */
interface CanOpenProviderAppUseCase

class CanOpenProviderAppUseCaseImpl : CanOpenProviderAppUseCase

/** The channels a code may be sent through; its screens call no member of it yet. */
interface SendCodeUseCase

class SendCodeUseCaseImpl(private val phoneCodeDataSource: PhoneCodeDataSource) : SendCodeUseCase

/** Whether the channel prompt shows; its screens call no member of it yet. */
interface ShouldShowPhoneCodePrompt

class ShouldShowPhoneCodePromptImpl(
    private val canOpenPhoneCodeProviderAppUseCase: CanOpenProviderAppUseCase,
    private val phoneCodeDataSource: PhoneCodeDataSource,
) : ShouldShowPhoneCodePrompt
