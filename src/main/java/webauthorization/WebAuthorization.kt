package webauthorization

import android.net.Uri
import app.authorization.GrantCodeProvider
import appbuild.AppBuildResource
import authorization.AuthorizationResource
import headers.PublicHeaders
import io.reactivex.Single
import webauth.GetWebAuthorizationCookies.AuthType
import webauth.WebAuthorization

typealias GetWebAuthorizationCookies = webauth.GetWebAuthorizationCookies

/** Whether a page may receive the rider's credentials. */
interface ShouldAllowWebAuthorization {
    fun execute(url: String): Boolean
}

/**
 * Only pages served over https get the rider's credentials; debug builds also hand them to plain
 * http pages (local test servers).
 */
class ShouldAllowWebAuthorizationImpl(private val appBuildResource: AppBuildResource) : ShouldAllowWebAuthorization {
    override fun execute(url: String): Boolean = when (Uri.parse(url).scheme) {
        "https" -> true
        "http" -> appBuildResource.isDebug()
        else -> false
    }
}

/**
 * The rider's credentials for a page: as a cookie with a fresh grant code that the page exchanges
 * for the session, or as the session's bearer token. A page that may not have them gets only the
 * app's user agent.
 */
class GetWebAuthorizationCookiesImpl(
    private val authorizationResource: AuthorizationResource,
    private val grantCodeProvider: GrantCodeProvider,
    private val shouldAllowWebAuthorization: ShouldAllowWebAuthorization,
    private val publicHeaders: PublicHeaders,
) : GetWebAuthorizationCookies {

    override fun execute(url: String, authType: AuthType): Single<WebAuthorization> {
        if (!shouldAllowWebAuthorization.execute(url)) {
            return Single.just(WebAuthorization(null, publicHeaders.userAgent, emptyMap()))
        }
        return when (authType) {
            AuthType.COOKIES -> grantCodeProvider.execute().map { code ->
                WebAuthorization(null, publicHeaders.userAgent, mapOf(GRANT_CODE_COOKIE to code))
            }
            AuthType.OAUTH_BEARER -> Single.fromCallable {
                WebAuthorization(authorizationResource.authorization().accessToken, publicHeaders.userAgent, emptyMap())
            }
        }
    }

    private companion object {
        const val GRANT_CODE_COOKIE = "grant_code"
    }
}
