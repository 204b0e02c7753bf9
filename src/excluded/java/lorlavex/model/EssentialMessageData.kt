/*
 * Carries a message's core fields as an immutable data value, so equality, hashing and copy cover
 * only these nine properties.
 */
package lorlavex.model

import java.time.LocalDateTime

data class EssentialMessageData(
    val id: String,
    val author: Author,
    val status: Status,
    val received: LocalDateTime,
    val created: LocalDateTime?,
    val content: Content,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String
) {
    /**
     * Copies each field from a Message by the same name, unchanged.
     */
    constructor(message: Message): this(
        message.id,
        message.author,
        message.status,
        message.received,
        message.created,
        message.content,
        message.metadata,
        message.sourceId,
        message.localId
    )

}
