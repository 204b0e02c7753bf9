/*
 * Starts the Zendesk SDK at application start with a channel key read from string resources. On
 * success it marks MessagingInitState as initialized, which lets other code check readiness. On
 * failure it logs the error and leaves the flag false.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import logging.Logger
import com.solvovo.passenger.android.R
import zendesk.android.Zendesk
import app.chat.sdk.a_2

class ZendeskMessagingBootstrap : ApplicationStarter {
    override fun start(application: Application) {
        val channelUrl = application.getString(R.string.zendesk_messaging_channel_id)
        // The outcome arrives through the success and failure callbacks rather than through a
        // return value.
        Zendesk.initialize(
            application,
            channelUrl,
            { onMessagingReady(it) },
            { onMessagingError(it) },
            a_2()
        )
    }

    private fun onMessagingReady(messaging: Zendesk) {
        // The Zendesk instance passed in is not kept; only the shared flag records readiness.
        MessagingInitState.markInitialized()
    }

    private fun onMessagingError(error: Throwable) {
        Logger.forClass(this)
            .error(error) { "Zendesk Messaging Initialization Failed" }
    }
}
