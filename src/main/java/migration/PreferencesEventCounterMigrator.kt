package migration

import android.content.SharedPreferences
import events.EventCounter
import events.EventCounterMigrator

/** Copies the counts kept in [preferences] into the target counter and removes them there. */
abstract class PreferencesEventCounterMigrator(private val preferences: SharedPreferences) : EventCounterMigrator {

    override fun migrate(target: EventCounter) {
        val counts = preferences.all.filterValues { it is Int }
        if (counts.isEmpty()) return
        counts.forEach { (key, count) -> target.setCount(key, maxOf(target.getCount(key), count as Int)) }
        preferences.edit().apply { counts.keys.forEach { remove(it) } }.apply()
    }
}
