/*
 * Persists per-key event counts in a SharedPreferences file named after userId, so each user has
 * separate counts; missing keys read as 0.
 */
package events

import android.content.Context
import android.content.SharedPreferences
import eventcounter.EventCounter

class SharedPrefsEventCounter(context: Context, userId: String): EventCounter {
    private val prefs: SharedPreferences = context.getSharedPreferences("EventCounter_$userId", Context.MODE_PRIVATE)


    override fun increment(key: String){
        setCount(key, getCount(key) + 1)
    }

    override fun setCount(key: String, count: Int) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the next getCount already sees the new value.
        prefs.edit().putInt(key, count).apply()
    }

    override fun getCount(key: String): Int {
        return prefs.getInt(key, 0)
    }
}
