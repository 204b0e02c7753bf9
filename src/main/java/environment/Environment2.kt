package environment

/**
 * The backend the app talks to: its API host and the URLs and OAuth client that go with it.
 * [forType] gives a type's own hosts; the hosts setting (EnvironmentModule.withHostOverride) may
 * replace them with the host picked in the admin hosts screen.
 */
data class Environment2(
    val type: EnvironmentType,
    val name: String,
    val displayName: String,
    val host: String,
    val publicURL: String,
    val oAuthClientId: String,
    val statesSocketUrl: String,
    val settings: Map<String, String>,
) {
    /** The API host as a Retrofit base URL (with its trailing slash). */
    fun baseUrl(): String = if (host.endsWith("/")) host else "$host/"

    /** The identity service's base URL (grant codes for the company's web pages): the API host. */
    fun iamUrl(): String = baseUrl()

    /** The public API host as a Retrofit base URL. */
    fun apiUrl(): String = if (publicURL.endsWith("/")) publicURL else "$publicURL/"

    /** The driver chat's API, from the environment's settings ("chat_api_url"), else the API host. */
    val chatApiUrl: String
        get() = settings["chat_api_url"] ?: baseUrl()

    /** The app as it presents itself to the backend (device registration). */
    fun getAppName(): String = APP_NAME

    fun getAppVersion(): String = APP_VERSION

    companion object {
        const val APP_NAME = "com.solvovo.passenger.android"
        const val APP_VERSION = "1.0.0"

        /**
         * A type's own hosts. They are placeholders under the reserved .example domain: the real
         * backends are not reachable from here, so runs and tests pick a host through the hosts
         * setting instead.
         */
        fun forType(type: EnvironmentType): Environment2 {
            val host = "https://${type.key}.rider.example/"
            return Environment2(
                type = type,
                name = type.key,
                displayName = type.key.replaceFirstChar { it.uppercase() },
                host = host,
                publicURL = host,
                oAuthClientId = "rider-android-${type.key}",
                statesSocketUrl = "${host}rider/v2/socket/websocket",
                settings = emptyMap(),
            )
        }
    }
}
