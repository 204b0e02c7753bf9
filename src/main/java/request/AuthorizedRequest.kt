package request

/** A web page of the company to open for the signed-in rider, with their credentials. */
data class AuthorizedRequest(
    val host: String,
    val url: String,
    val token: String?,
    val userAgent: String,
    val authCookies: Map<String, String>,
) {
    /** The domain the cookies are set for. */
    val domain: String get() = host

    val cookies: Map<String, String> get() = authCookies

    /** The headers the page is loaded with: the app's user agent and, with a session, its bearer token. */
    val headers: Map<String, String>
        get() = mapOf("User-Agent" to userAgent) + listOfNotNull(token?.let { "Authorization" to "Bearer $it" })

    /** With the rider's session token, the page's realm change can be answered with a fresh authorization. */
    val hasIAMGrantCode: Boolean get() = token != null
}
