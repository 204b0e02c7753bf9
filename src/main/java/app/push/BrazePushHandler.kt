/*
 * Adapts Braze push handling to the PushMessageHandler contract by passing each message, with the
 * application context, to the Braze SDK and returning its result as the handled flag.
 */
package app.push

import android.content.Context
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class BrazePushHandler(
    private val appContext: Context,
    override val priority: Int,
) : PushMessageHandler {

    override val name: String
        get() = "Braze"

    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        return BrazeFirebaseMessagingService.handleBrazeRemoteMessage(appContext, remoteMessage)
    }
}
