/*
 * Converts a DTO into an ActivityEvent by matching its type and author-type codes against enum
 * values, and maps routing activity types to a routing status.
 */
package lorlavex.model

import mn0.ActivityEventDto
import xn0.DateConverter

fun ActivityEventDto.toActivityEvent(
    conversationId: String,
    appMakerLastRead: Double?
): ActivityEvent {
    // A type code with no matching enum value gives a null activityData instead of an error.
    val activityEventType = ActivityType.values().firstOrNull { it.type == this.type() }
    val userId = this.userId()
    val userName = this.author().name()
    val userAvatarUrl = this.author().avatarUrl()
    val userRole = AuthorType.values().firstOrNull { it.value == this.authorType() }
    // Business authors take their read time from the appMakerLastRead argument, and all other
    // authors use the author's own lastRead.
    val lastRead = if (AuthorType.BUSINESS.value == this.authorType()) {
        DateConverter.toLocalDateTime(appMakerLastRead)
    } else {
        DateConverter.toLocalDateTime(this.author().lastRead())
    }
    val responseTime = this.author().responseTime()

    // Missing queue positions default to 0, so this mapper never leaves them null.
    val queuePosition = this.author().queuePosition() ?: 0L
    val lowestQueuePosition = this.author().lowestQueuePosition() ?: 0L

    return ActivityEvent(
        conversationId = conversationId,
        activityData = activityEventType,
        userId = userId,
        userName = userName,
        userAvatarUrl = userAvatarUrl,
        role = userRole,
        lastRead = lastRead,
        responseTime = responseTime,
        queuePosition = queuePosition,
        lowestQueuePosition = lowestQueuePosition
    )
}

fun ActivityType.toRoutingStatus(): RoutingStatus? = when (this) {
    ActivityType.CONVERSATION_ROUTING_QUEUED -> RoutingStatus.QUEUED
    ActivityType.CONVERSATION_ROUTING_ASSIGNED -> RoutingStatus.ASSIGNED
    // A cleared routing maps to UNKNOWN, and any other non-routing type gives null.
    ActivityType.CONVERSATION_ROUTING_CLEARED -> RoutingStatus.UNKNOWN
    else -> null
}
