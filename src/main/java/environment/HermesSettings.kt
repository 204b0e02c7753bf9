package environment

/** The Hermes chat's connection, read from the environment's settings ("" where one is not set). */
class HermesSettings(settings: Map<String, String>) {
    val websocketUrl: String = settings["hermes_websocket_url"].orEmpty()
    val apiClientConfig: String = settings["hermes_api_client_config"].orEmpty()
    val sentryDsn: String = settings["hermes_sentry_dsn"].orEmpty()
    val hermesVersion: String = settings["hermes_version"].orEmpty()
    val appId: String = settings["hermes_app_id"].orEmpty()
}

val Environment2.hermesSettings: HermesSettings get() = HermesSettings(settings)
