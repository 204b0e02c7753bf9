package app.chat2

/**
 * <p>
 *     The data associated with the other actor in the chat.
 * </p>
 * <p>
 *     e.g. In a rider app, the driver. Not the rider.
 * </p>
 */
data class Interlocutor(
    val id: String,
    val name: String,
    val image: String?,
    val phone: String?
)
