package app.chat.actions

import lorlavex.model.Authentication
import lorlavex.model.AuthContext
import okhttp3.Credentials

//Authorization header value
internal fun AuthContext.authorization() = when (authentication) {
    is Authentication.JwtAuthentication -> "Bearer ${(authentication as Authentication.JwtAuthentication).token}"
    is Authentication.TokenAuthentication -> Credentials.basic(username, (authentication as Authentication.TokenAuthentication).token)
    else -> ""
}

//ConversationId of the default conversation
internal fun AuthContext.defaultConversationId() = conversations.firstOrNull { it.isDefault }?.id
