package com.cydaza.rider.domain.authorization

import cache.Keyed
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

/** The tokens of one signed-in account, stored under the account's user id. */
data class OAuthAuthorizationForUser(
    val userId: String,
    val authorization: OAuthAuthorization
) : Keyed<String> {
    override val key: String
        get() = userId
}
