/*
 * Serializable request body that carries one client value of type g.
 */
package app.logout.model

import kotlinx.serialization.Serializable
import app.conversation.dto.g

@Serializable
data class LogoutRequestBody(val client: g)
