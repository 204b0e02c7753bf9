package webauth

/** What a web page needs to know the rider: a token, the app's user agent and the session cookies. */
data class WebAuthorization(val token: String?, val userAgent: String, val cookies: Map<String, String>)
