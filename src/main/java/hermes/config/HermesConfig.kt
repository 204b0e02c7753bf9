package hermes.config

import android.content.Context

/** Where the Hermes chat connects and how it names this app. */
data class HermesConfig(
    val context: Context,
    val websocketUrl: String,
    val apiClientConfig: String,
    val sentryDsn: String,
    val hermesVersion: String,
    val appId: String
)
