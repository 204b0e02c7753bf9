/*
 * Maps conversation transfer objects into local models: toConversation builds an AuthContext from
 * a ConversationDto, hands the app user, the agent and each message to their own mappers, and
 * keeps only the credential that matches the chosen authentication kind, leaving both token and
 * jwt null for NoAuthentication.
 */
package lorlavex.model

import app.conversation.dto.AppUserDto
import app.conversation.dto.ConversationDto
import app.conversation.dto.TypingSettingsDto

/**
 * Compares ids only, so an author whose id equals this context's id counts as the same author.
 */
fun AuthContext.isDifferentAuthor(author: Author): Boolean = author.id != this.id

/**
 * userId is whatever the caller passes; toConversation passes the app user's own id here.
 */
fun AppUserDto.toAppUser(appId: String, userId: String): AppUser = AppUser(
  id = _id,
  displayName = displayName,
  email = email,
  givenName = firstName,
  surname = lastName,
  appId = appId,
  userId = userId
)

/**
 * Only the enabled flag of the typing settings carries over.
 */
fun TypingSettingsDto.toAgent(): Agent = Agent(
  typing = enabled
)

// Without an explicit authentication, a present token is used, otherwise none.
fun ConversationDto.toConversation(
  appId: String,
  authenticationType: Authentication = token?.let { Authentication.TokenAuthentication(it) } ?: Authentication.NoAuthentication
): AuthContext = AuthContext(
  conversationId = info.id,
  displayName = info.displayName,
  description = info.description,
  iconUrl = info.iconUrl,
  type = info.type,
  status = info.status,
  routingStatus = info.routingStatus,
  messages = messages.map { it.toMessage(info.id, conversationId) },
  appUser = users.appUser.toAppUser(appId = appId, userId = users.appUser._id),
  agent = users.agent.toAgent(),
  token = (authenticationType as? Authentication.TokenAuthentication)?.token,
  jwt = (authenticationType as? Authentication.JwtAuthentication)?.jwt,
  isTypingVisible = settings.enabled
)
