package webauth

/** What a web page needs to know the rider: a token, the app's user agent and the session cookies. */
data class WebAuthorization(val token: String?, val userAgent: String, val cookies: Map<String, String>) {

    /** The headers a page is loaded with: the app's user agent and, with a session, its bearer token. */
    val headers: Map<String, String>
        get() = mapOf("User-Agent" to userAgent) + listOfNotNull(token?.let { "Authorization" to "Bearer $it" })

    /** With the rider's session token, a realm change can be answered with a fresh authorization. */
    val hasIAMGrantCode: Boolean get() = token != null
}
