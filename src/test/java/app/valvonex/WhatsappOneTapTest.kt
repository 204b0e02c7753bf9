package app.valvonex

import android.app.PendingIntent
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverEvent
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverViewModel
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity
import start.StandInRiderApplication
import settings.RemoteSettingKey
import settings.RemoteSettings

/** WhatsApp hands the one-time code to the app; the code screen reads it from the WhatsApp OTP feature. */
@RunWith(RobolectricTestRunner::class)
class WhatsappOneTapTest {

    private val codeStream = WhatsappCodeStream()
    /**
     * The view model's receiver and whatsappOtp share codeStream, so any code the receiver accepts
     * is one the feature publishes.
     */
    private val viewModel = WhatsappOneTapReceiverViewModel(WhatsappIntentReceiver(codeStream))
    private val whatsappOtp = ValvoNexFeature(
        object : ValvoNexDataSource {
            override fun requestCode() = Completable.complete()
            override fun resendCode() = Completable.complete()
            override fun observeEnabled() = Single.just(true)
        },
        object : RemoteSettings { override fun isEnabled(key: RemoteSettingKey) = key == RemoteSettingKey.WHATSAPP_OTP },
        codeStream,
    )

    private fun otpIntent(sender: String, code: String): Intent {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The broadcast's target does not matter; its creator package is set next, so the receiver
        // sees the sender the test chose.
        val token = PendingIntent.getBroadcast(context, 0, Intent("otp"), PendingIntent.FLAG_IMMUTABLE)
        shadowOf(token).setCreatorPackage(sender)
        return Intent().putExtra("_ci_", token).putExtra("code", code)
    }

    /** WhatsApp opens the app's receiver screen with the code: the code reaches the code stream and the sign-in opens. */
    @Test
    @Config(application = StandInRiderApplication::class)
    fun codeFromWhatsappReachesTheCodeScreen() {
        val app = ApplicationProvider.getApplicationContext<RiderApplication>()
        val codes = app.appComponent.getWhatsappCodeStream().observeCodes().test()

        val screen = Robolectric.buildActivity(WhatsappOneTapReceiverActivity::class.java, otpIntent("com.whatsapp", "482913")).setup().get()
        // Idles the main looper in 16 ms steps, up to 40 times (640 ms in all), until the screen
        // has started another activity; the result is null if it never did.
        val next = (1..40).firstNotNullOfOrNull { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); shadowOf(screen).nextStartedActivity }

        assertEquals(listOf("482913"), codes.values())
        assertEquals(AuthenticatorActivity::class.java.name, next!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun codeFromAnotherAppIsDropped() {
        val codes = whatsappOtp.observeCodes().test()

        // A code from another package, then an intent that is null; neither may publish a code.
        viewModel.processIntent(otpIntent("com.example.spoof", "111111"))
        viewModel.processIntent(null)

        assertTrue(codes.values().isEmpty())
        // Both calls still end in OnIntentProcessed, read as the view model's first event.
        assertEquals(WhatsappOneTapReceiverEvent.OnIntentProcessed, runBlocking { viewModel.events.first() })
    }
}
