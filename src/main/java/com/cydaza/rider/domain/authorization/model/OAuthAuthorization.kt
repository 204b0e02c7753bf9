package com.cydaza.rider.domain.authorization.model

/** The tokens of a signed-in rider. IAM tokens are issued by the identity service and never refreshed. */
data class OAuthAuthorization(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String?,
    val tokenVersion: Version,
) {
    enum class Version { V1, V2, IAM }

    fun isIAMToken() = tokenVersion == Version.IAM

    /** The value of the Authorization header, e.g. "Bearer abc". */
    val authorizationHeader: String get() = "$tokenType $accessToken"

    /** The token with all but its last four characters hidden, for logs and analytics. */
    val obfuscatedAccessToken: String get() = obfuscate(accessToken)
    val obfuscatedRefreshToken: String get() = obfuscate(refreshToken.orEmpty())

    companion object {
        private fun obfuscate(token: String) = "*".repeat((token.length - 4).coerceAtLeast(0)) + token.takeLast(4)

        /** An Authorization header with its token hidden as above, e.g. "Bearer ****abcd". */
        fun obfuscateHeader(header: String) = header.substringBefore(' ') + " " + obfuscate(header.substringAfter(' '))
    }
}
