/*
 * Contract for push handlers, giving each a priority, a name and a handled flag.
 */
package app.push

import com.google.firebase.messaging.RemoteMessage

interface PushMessageHandler {

    val priority: Int
    val name: String

    fun handleMessage(remoteMessage: RemoteMessage): Boolean
}
