/*
 * Runs AuthProcessHandler against stubbed WhatsApp device and remote-settings sources, then checks
 * the stages it pushes to a UiStageStore and the mode it writes to an AuthStateResource. Every
 * handler built in a test shares the same state and stages fields. Because of that, one observer
 * on the stage subject collects the output of several handle calls in call order, and the state
 * holds the mode written last. The code channel shown on the phone screen depends on two inputs:
 * the WhatsApp setting and whether WhatsApp is on the device.
 */
package app.auth

import app.authentication.AuthProcessHandler
import app.valvonex.ValvoNexDataSource
import app.valvonex.ValvoNexFeature
import app.valvonex.WhatsappCodeStream
import com.cydaza.rider.domain.authenticator.model.AuthProcess
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthenticatorMode
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phonecode.WhatsAppProviderSelector
import settings.RemoteSettingKey
import settings.RemoteSettings
import testing.TrampolineSchedulers

/** Starting a sign-in stores its mode and shows its first screen; the code channel follows the WhatsApp setting. */
@RunWith(RobolectricTestRunner::class)
class AuthProcessTest {

    /**
     * Shared by every handler a test builds, so assertions see the accumulated stages and the mode
     * written last.
     */
    private val state = AuthStateResource()
    private val stages = UiStageStore()
    private val schedulers = TrampolineSchedulers

    /** The WhatsApp one-tap side of the device: installed or not. */
    private fun handler(whatsappSetting: Boolean, whatsappOnDevice: Boolean): AuthProcessHandler {
        // The device stub completes code requests and resends at once, and reports
        // whatsappOnDevice as its enabled state.
        val device = object : ValvoNexDataSource {
            override fun requestCode() = Completable.complete()
            override fun resendCode() = Completable.complete()
            override fun observeEnabled() = Single.just(whatsappOnDevice)
        }
        // Answers true only for WHATSAPP_OTP, and only when whatsappSetting is set; every other
        // key reads as off.
        val settings = object : RemoteSettings { override fun isEnabled(key: RemoteSettingKey) = key == RemoteSettingKey.WHATSAPP_OTP && whatsappSetting }
        return AuthProcessHandler(state, stages, schedulers, WhatsAppProviderSelector(ValvoNexFeature(device, settings, WhatsappCodeStream())))
    }

    @Test
    fun mobileSignInShowsThePhoneScreenWithTheCodeChannel() {
        // Subscribes before any handle call, so the observer records each stage the three calls
        // emit.
        val shown = stages.getUiStageSubject().test()

        handler(whatsappSetting = true, whatsappOnDevice = true).handle(AuthProcess.Mobile).blockingAwait()
        handler(whatsappSetting = false, whatsappOnDevice = true).handle(AuthProcess.Mobile).blockingAwait()
        handler(whatsappSetting = true, whatsappOnDevice = false).handle(AuthProcess.Mobile).blockingAwait()

        // WHATSAPP appears only where both the setting and the device are true; (false, true) and
        // (true, false) both give SMS. The cast fails if any stage other than PhoneCode is shown.
        assertEquals(listOf(PhoneCodeInfo.WHATSAPP, PhoneCodeInfo.SMS, PhoneCodeInfo.SMS), shown.values().map { (it as AuthStage.PhoneCode).provider })
        assertEquals(AuthenticatorMode.Mobile, state.currentState().mode)
    }

    @Test
    fun emailSignInShowsTheEmailScreenOfItsFlow() {
        val shown = stages.getUiStageSubject().test()

        handler(whatsappSetting = false, whatsappOnDevice = false).handle(AuthProcess.Email, AuthenticatorFlow.LOGIN).blockingAwait()

        // single() also checks that exactly one stage was emitted for the email sign-in.
        assertEquals(AuthStage.Email(AuthenticatorFlow.LOGIN, null), shown.values().single())
        assertEquals(AuthenticatorMode.Email, state.currentState().mode)
    }
}
