/*
 * Converts a participant DTO into the Participant model, turning a missing unread count into zero.
 */
package lorlavex.model

import app.conversation.dto.ParticipantDto
import util.toLocalDateTime

fun ParticipantDto.toParticipant() =
    Participant(
        id = this.id,
        userId = this.userId,
        unreadCount = this.unreadCount ?: 0,
        lastRead = lastRead.toLocalDateTime()
    )
