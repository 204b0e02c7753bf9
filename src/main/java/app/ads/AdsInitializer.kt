package app.ads

import android.content.Context

/**
 * Implementations start one ad SDK; AdmobBootstrap passes the Application as context.
 */
interface AdsInitializer {
    /**
     * Initialises the SDK using the provided context
     */
    fun initialize(context: Context)
}
