package app.auth.keys

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.google.gson.Gson

/** A session's tokens as the text that is kept for another app to restore them from. */
object AuthorizationKeys {
    private val gson = Gson()

    fun toKey(oauth: OAuthAuthorization): String = gson.toJson(oauth)
}
