/*
 * Reduces user merge data to the surviving app user's ids and the merge reason.
 */
package lorlavex.model

import app.conversation.dto.UserMergeDataDTO

fun UserMergeDataDTO.toUserMerge(): UserMerge = UserMerge(
  survivingAppUserId = survivingAppUser._id,
  userId = survivingAppUser.userId,
  reason = reason
)
