/*
 * Persists developer-preview feature toggles as booleans in a private SharedPreferences file, one
 * entry per feature key.
 */
package app.feature.flags

import android.content.Context
import devpreview.DevFeature
import devpreview.DevPreviewRepository

class FeatureStateStore(context: Context) : DevPreviewRepository {
    private val preferences = context.getSharedPreferences("feature_state", Context.MODE_PRIVATE)

    override fun setFeatureEnabled(feature: DevFeature, enabled: Boolean) {
        // commit writes to disk before returning, blocking the calling thread.
        preferences.edit().putBoolean(feature.key, enabled).commit()
    }

    override fun isFeatureEnabled(feature: DevFeature): Boolean {
        // Features that were never stored read as disabled.
        return preferences.getBoolean(feature.key, false)
    }

    companion object
}
