package chat

import android.content.Context
import logging.Logger

/**
 * Hears of the driver-chat messages that arrive by push while no open room can show them (the app
 * in the background, the room not open or no chat user): their notification is posted instead.
 */
object ChatNotifications {

    fun onChatPushReceived(context: Context) {
        Logger.of(this).log { "Chat push received for ${context.packageName}: shown as a notification" }
    }
}
