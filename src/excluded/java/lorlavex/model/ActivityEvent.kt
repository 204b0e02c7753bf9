/*
 * Holds one conversation activity update: the actor and their role, last-read time, response time
 * and queue positions. Only the conversation id is required.
 */
package lorlavex.model

import java.time.LocalDateTime
import mn0.ResponseTime

data class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityType?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: AuthorType?,
    val lastRead: LocalDateTime?,
    val responseTime: ResponseTime?,
    val queuePosition: Long?,
    val lowestQueuePosition: Long?
)
