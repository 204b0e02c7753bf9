/*
 * Stores the last app version and a first-open flag in a private preferences file.
 */
package storage

import android.content.Context

/** Keeps the installation's own facts in the app's shared preferences. */
class SharedPreferencesAppConfigurationResource(context: Context) : AppConfigurationResource {

    /**
     * Opened once for each instance, and shared by every read and write below.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun saveAppVersion(appVersion: String) {
        preferences.edit().putString(KEY_APP_VERSION, appVersion).apply()
    }

    /**
     * An absent key reads as false, so a fresh install reports a first open until
     * saveFirstOpenDone runs.
     */
    override fun isFirstOpen(): Boolean = !preferences.getBoolean(KEY_FIRST_OPEN_DONE, false)

    override fun saveFirstOpenDone() {
        // apply writes to disk later, but later reads through these preferences already see true.
        preferences.edit().putBoolean(KEY_FIRST_OPEN_DONE, true).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "app_configuration"
        const val KEY_APP_VERSION = "app_version"
        const val KEY_FIRST_OPEN_DONE = "first_open_done"
    }
}
