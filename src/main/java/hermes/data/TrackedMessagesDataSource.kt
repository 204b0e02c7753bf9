package hermes.data

import android.content.SharedPreferences
import app.chat.messages.MessageEventSource

/** The messages whose event was tracked, kept by id in the given preferences. */
class TrackedMessagesDataSource(private val preferences: SharedPreferences) : MessageEventSource {
    override fun hasMessageEvent(messageId: String): Boolean = preferences.contains(messageId)
}
