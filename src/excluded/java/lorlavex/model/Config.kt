/*
 * Holds app, endpoint URLs, integration and REST retry settings together.
 */
package lorlavex.model

data class Config(
    val app: App,
    val baseUrl: String,
    val settingsBaseUrl: String,
    val integration: Integration,
    val restRetryPolicy: RestRetryPolicy
)
