package com.cydaza.rider.presentation.supportchat

import org.json.JSONException
import org.json.JSONObject

/**
 * The chat a support link opens: the messaging login token and the conversation's fields.
 */
data class SupportChatMetadata(
    val token: String?,
    val fields: Map<String, Any>,
) {
    /** The conversation's fields, as the support chat takes them. */
    fun toConversation(): Map<String, Any> = fields

    companion object {
        /**
         * Reads a link's chat_config, a JSON object with an optional "token"; the other keys are
         * the conversation's fields.
         */
        fun parse(config: String): SupportChatMetadata = try {
            val json = JSONObject(config)
            val token = json.optString("token").takeIf { json.has("token") }
            val fields = json.keys().asSequence().filter { it != "token" }.associateWith { json.get(it) }
            SupportChatMetadata(token, fields)
        } catch (e: JSONException) {
            throw SupportChatUrlParseException(e)
        }
    }
}
