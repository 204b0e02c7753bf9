package authorization

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

/** A second place a session's tokens are handed to when they are saved, and cleared from. */
interface AuthExporter {
    fun save(userId: String, oauth: OAuthAuthorization)
    fun clear()
}

/** Hands every save and clear on to each of the exporters. */
class AuthExporters(private val exporters: Set<AuthExporter>) : AuthExporter {
    override fun save(userId: String, oauth: OAuthAuthorization) = exporters.forEach { it.save(userId, oauth) }

    override fun clear() = exporters.forEach { it.clear() }
}
