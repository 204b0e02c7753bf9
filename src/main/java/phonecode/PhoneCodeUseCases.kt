package phonecode

import android.content.Context
import android.content.Intent
import app.auth.PowSignInFlow
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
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

/** Whether the app that the code was sent through can be opened here, and opening it. */
interface CanOpenProviderAppUseCase {
    fun execute(provider: PhoneCodeInfo): Boolean
    fun open(provider: PhoneCodeInfo)
}

class CanOpenProviderAppUseCaseImpl(private val context: Context) : CanOpenProviderAppUseCase {
    override fun execute(provider: PhoneCodeInfo): Boolean = launchIntent(provider) != null

    override fun open(provider: PhoneCodeInfo) {
        launchIntent(provider)?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /** WhatsApp's start screen (or WhatsApp Business's) where one is installed; an SMS has no app to open. */
    private fun launchIntent(provider: PhoneCodeInfo): Intent? = if (provider == PhoneCodeInfo.WHATSAPP) {
        listOf("com.whatsapp", "com.whatsapp.w4b").firstNotNullOfOrNull { context.packageManager.getLaunchIntentForPackage(it) }
    } else {
        null
    }
}

/** The channels a code may be sent through; its screens call no member of it yet. */
interface SendCodeUseCase

class SendCodeUseCaseImpl(private val phoneCodeDataSource: PhoneCodeDataSource) : SendCodeUseCase

/** Whether the code screen prompts to open the code's app: only when that app can be opened. */
interface ShouldShowPhoneCodePrompt {
    fun execute(provider: PhoneCodeInfo): Boolean
}

class ShouldShowPhoneCodePromptImpl(
    private val canOpenPhoneCodeProviderAppUseCase: CanOpenProviderAppUseCase,
    private val phoneCodeDataSource: PhoneCodeDataSource,
) : ShouldShowPhoneCodePrompt {
    override fun execute(provider: PhoneCodeInfo): Boolean = canOpenPhoneCodeProviderAppUseCase.execute(provider)
}
