/*
 * Stores one boolean under the key "status" in a private SharedPreferences file, reading false
 * when it is unset. setActive writes through apply, so reads see the new value at once while the
 * disk write finishes asynchronously.
 */
package app.workprofile

import android.content.Context

import app.workprofile3.ActiveStatusApi

/**
 * Persists the active status flag in the given preferences file.
 */
class PreferencesStatusStore(
    context: Context,
    fileName: String,
) : ActiveStatusApi {

    private val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    override fun isActive(): Boolean =
        preferences.getBoolean(KEY_STATUS, false)

    override fun setActive(isActive: Boolean) {
        preferences.edit().putBoolean(KEY_STATUS, isActive).apply()
    }

    private companion object {
        const val KEY_STATUS = "status"
    }
}
