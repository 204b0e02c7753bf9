/*
 * Turns an incoming Intent into a published code. receive wraps the processing in a Completable
 * that runs on subscription. processIntent publishes the code extra to WhatsappCodeStream only
 * when the PendingIntent extra was created by one of the two listed packages.
 */
package app.valvonex

import android.app.PendingIntent
import android.content.Intent
import io.reactivex.Completable
import logging.Logger

internal class WhatsappIntentReceiver(
    private val codeStream: WhatsappCodeStream
) : IntentReceiver {
    private fun untrustedSenderMessage(intent: PendingIntent?) =
        "Ignoring intent from untrusted package: ${intent?.creatorPackage}"

    override fun receive(intent: Intent): Completable {
        return Completable.fromCallable { this.processIntent(intent) }
    }

    private fun processIntent(intent: Intent) {
        val sender = intent.getParcelableExtra<PendingIntent>("_ci_")
        val creatorPackage = sender?.creatorPackage
        if (creatorPackage != null && (creatorPackage == "com.whatsapp" || creatorPackage == "com.whatsapp.w4b")) {
            with(codeStream) {
                // A missing or blank code is dropped silently, with nothing published and nothing
                // logged.
                intent.getStringExtra("code")?.takeIf { it.isNotBlank() }?.let { publish(it) }
            }
        } else {
            // A missing PendingIntent or any other creator package lands here and is logged at
            // info level.
            Logger.of(this).info { untrustedSenderMessage(sender) }
        }
    }

    companion object
}
