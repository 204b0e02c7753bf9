/*
 * Converts chat messages and users to and from the flat key-value maps kept in Firestore
 * documents, using snake_case field names. Each writer and its reader must agree on these keys.
 * The readers fill most absent fields with empty strings or false, but a missing or non-string id
 * fails the cast and throws.
 */
package chat.firestore

import app.chat2.ChatMessage
import app.chat2.ChatUser
import app.chat2.ItemType
import com.cydaza.hermes.domain.extension.messageText
import com.cydaza.hermes.domain.extension.messageType
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue

/**
 * sentDate defaults to the server timestamp sentinel, so Firestore sets the stored time on write.
 * A null message text is stored as an empty string, and the type is stored as its enum name.
 */
internal fun ChatMessage.toFirestoreMessage(chatId: String, sentDate: Any = FieldValue.serverTimestamp()): HashMap<String, Any> {
    return hashMapOf<String, Any>().apply {
        put("id", id)
        put("text", messageText() ?: "")
        put("sender_user_id", sender.id)
        put("receiver_user_id", receiverUserId)
        put("type", messageType().name)
        put("chat_id", chatId)
        put("sent_date", sentDate)
        put("monitoring_message_shown", monitoringMessageShown)
        put("offensive_message", offensiveMessage)
    }
}

/**
 * Sender name and hermesVersion are always left blank, and sourceApp is read from source_app when
 * that key is present. A missing type falls back to FREE_TEXT, while a name that matches no
 * ItemType makes valueOf throw. sent_date is read as a Timestamp and turned into a Date, or null
 * when it is absent.
 */
internal fun Map<String, Any>.fromFirestoreMessage(isPhoneLinkable: Boolean): ChatMessage {
    return ChatMessage(
        id = get("id") as String,
        text = get("text") as String,
        sender = ChatUser(
            id = get("sender_user_id") as String,
            name = "",
            sourceApp = get("source_app") as String? ?: "",
            hermesVersion = "",
        ),
        receiverUserId = get("receiver_user_id") as String? ?: "",
        sentDate = (get("sent_date") as Timestamp?)?.toDate(),
        type = ItemType.valueOf(get("type") as String? ?: "FREE_TEXT"),
        phoneMessagesEnabled = isPhoneLinkable,
        monitoringMessageShown = get("monitoring_message_shown") as Boolean? ?: false,
        offensiveMessage = get("offensive_message") as Boolean? ?: false,
    )
}

/**
 * The map allows null values, so empty profile fields are written as nulls. fcmToken is stored
 * under push_token and locale under language.
 */
internal fun ChatUser.toFirestoreUser(): HashMap<String, Any?> {
    return hashMapOf<String, Any?>().apply {
        put("id", id)
        put("name", name)
        put("image_url", imageUrl)
        put("push_token", fcmToken)
        put("source_app", sourceApp)
        put("hermes_version", hermesVersion)
        put("country", country)
        put("language", locale)
    }
}

/**
 * Only id is required here. Every other absent or null field becomes an empty string.
 */
internal fun Map<String, Any>.fromFirestoreUser(): ChatUser {
    return ChatUser(
        id = get("id") as String,
        name = get("name") as String? ?: "",
        imageUrl = get("image_url") as String? ?: "",
        fcmToken = get("push_token") as String? ?: "",
        sourceApp = get("source_app") as String? ?: "",
        hermesVersion = get("hermes_version") as String? ?: "",
        country = get("country") as String? ?: "",
        locale = get("language") as String? ?: "",
    )
}
