package app.messaging

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a push's data: a Messaging push carries its message as JSON under "message"; it is shown
 * only when that message has the id and type a shown message needs.
 */
object MessagingDisplayOptions {

    fun fromData(data: Map<String, String>): MessagingDisplayOption {
        val message = data["message"] ?: return MessagingDisplayOption.NOT_FROM_MESSAGING
        return try {
            val json = JSONObject(message)
            if (json.has("_id") && json.has("type")) {
                MessagingDisplayOption.MESSAGING_SHOULD_DISPLAY
            } else {
                MessagingDisplayOption.MESSAGING_SHOULD_NOT_DISPLAY
            }
        } catch (e: JSONException) {
            MessagingDisplayOption.NOT_FROM_MESSAGING
        }
    }
}
