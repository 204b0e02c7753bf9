package remotesource

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import app.valvonex.ValvoNexDataSource
import io.reactivex.Completable
import io.reactivex.Single
import settings.GetRemoteSettingsUseCase

/**
 * WhatsApp's one-tap code: the handshake tells each installed WhatsApp app that a code is wanted,
 * with a PendingIntent ("_ci_") that lets it know the app; the code comes back to WhatsappIntentReceiver.
 */
class RemoteWhatsappOtpDataSource(
    private val activity: Activity,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
) : ValvoNexDataSource {

    override fun requestCode(): Completable = Completable.fromAction {
        val token = PendingIntent.getActivity(activity, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        installedApps().forEach { app ->
            activity.sendBroadcast(Intent(ACTION_OTP_REQUESTED).setPackage(app).putExtra(EXTRA_CALLER, token))
        }
    }

    override fun resendCode(): Completable = requestCode()

    override fun observeEnabled(): Single<Boolean> = Single.fromCallable { installedApps().isNotEmpty() }

    private fun installedApps(): List<String> = WHATSAPP_APPS.filter { app ->
        try {
            activity.packageManager.getPackageInfo(app, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private companion object {
        const val ACTION_OTP_REQUESTED = "com.whatsapp.otp.OTP_REQUESTED"
        const val EXTRA_CALLER = "_ci_"
        val WHATSAPP_APPS = listOf("com.whatsapp", "com.whatsapp.w4b")
    }
}
