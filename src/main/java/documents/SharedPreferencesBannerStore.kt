/*
 * Persists the banner-seen flag as a boolean in a private SharedPreferences file, defaulting to
 * false.
 */
package documents

import android.content.Context
import android.content.SharedPreferences

private const val PREFERENCES_FILE = "my_documents_file"
private const val BANNER_VERIFIED_SEEN = "banner_verified_seen"

internal class SharedPreferencesBannerStore(
    private val context: Context
) : BannerStateStore {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    override fun markBannerSeen() {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // isBannerSeen reflects the change immediately.
        preferences.edit().putBoolean(BANNER_VERIFIED_SEEN, true).apply()
    }

    override fun isBannerSeen(): Boolean {
        return preferences.getBoolean(BANNER_VERIFIED_SEEN, false)
    }
}
