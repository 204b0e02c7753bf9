package webauth

import io.reactivex.Single

/** The signed-in rider's credentials for one of the company's web pages, as cookies or a bearer token. */
interface GetWebAuthorizationCookies {
    fun execute(url: String, authType: AuthType = AuthType.COOKIES): Single<WebAuthorization>

    enum class AuthType { COOKIES, OAUTH_BEARER }
}
