package request

/** A web page of the company to open for the signed-in rider, with their credentials. */
data class AuthorizedRequest(
    val host: String,
    val url: String,
    val token: String?,
    val userAgent: String,
    val authCookies: Map<String, String>,
)
