/*
 * Keeps one journey id in app-private shared preferences under a single key; load reads it back
 * with a sentinel default and turns that sentinel into null.
 */
package app.jalnoria

import android.content.Context
import android.content.SharedPreferences
import storage.JourneyIdStore

class JourneyIdStorage(
    context: Context
) : JourneyIdStore {

    private companion object {
        const val PREF_NAME = "finish_picture_storage"
        const val PREF_KEY_STRING = "id"
        const val DEFAULT_VALUE = "empty_journey"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREF_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * commit writes synchronously, and saving the sentinel string itself makes a later load return
     * null.
     */
    override fun save(journeyId: String) {
        preferences.edit()
            .putString(PREF_KEY_STRING, journeyId)
            .commit()
    }

    override fun load(): String? {
        val id = preferences.getString(
            PREF_KEY_STRING,
            DEFAULT_VALUE
        )
        // The default value marks that no journey id has been saved.
        return if (id != DEFAULT_VALUE) {
            id
        } else {
            null
        }
    }
}
