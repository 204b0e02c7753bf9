/*
 * Stores one value as JSON text under its key, in a private shared-preferences file that every
 * instance opens by the same name, and reads it back through Gson with the given type.
 */
package datasource

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

/** Keeps its value as JSON under one key of the app's shared preferences. */
class PreferencesStringSource<T>(
    context: Context,
    private val key: String,
    private val type: Type
) : ContextualStringSource<T> {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun get(): T? = preferences.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    override fun set(value: T?) {
        // Null removes the key rather than writing JSON, so a later get returns null, and apply()
        // writes to disk asynchronously.
        preferences.edit().apply { if (value == null) remove(key) else putString(key, gson.toJson(value, type)) }.apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "app_values"
        val gson = Gson()
    }
}
