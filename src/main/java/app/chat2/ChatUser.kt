package app.chat2

/**
 * The rider as the chat knows them: who they are, the tenant and country they ride in, the push
 * token the chat notifies and the language of the device.
 */
data class ChatUser(
    val id: String,
    val name: String,
    val tenant: String = "",
    val imageUrl: String? = null,
    val fcmToken: String = "",
    val country: String? = null,
    val locale: String = "",
    /** The app the user chats from, and the version of its chat, as the chat's store keeps them. */
    val sourceApp: String = "",
    val hermesVersion: String = "",
)
