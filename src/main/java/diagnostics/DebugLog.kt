/*
 * Collects timestamped log lines in memory while recording is on and separately forwards them to
 * Logcat by priority. Entries are keyed by timestamp strings from Timestamp2, so an entry with the
 * same timestamp string replaces the earlier one. Turning recording on first stores a device-info
 * entry, and toString lists all entries sorted by key.
 */
package diagnostics

import android.util.Log
import java.util.LinkedHashMap

class DebugLog {

    /**
     * Supplies an insertion-ordered map as the lazily created initial value of entries.
     */
    private object EntriesInitializer : Function0<MutableMap<String, String>> {
        override fun invoke(): MutableMap<String, String> {
            return LinkedHashMap<String, String>()
        }
    }

    /**
     * Starts false, so log stores nothing until setRecording(true) is called.
     */
    private var recording: Boolean = false;
    var logToLogcat: Boolean = true

    /**
     * log, clear and setRecording all lock on this instance.
     */
    @Synchronized
    internal fun log(priority: Int, tag: String, msg: String) {
        if (recording) {
            entries[Timestamp2.currentTimestamp()] = "$tag - $msg";
        }
        if (logToLogcat) {
            // Priorities other than ERROR, INFO, VERBOSE and WARN, such as DEBUG, are not sent to
            // Logcat, though they are still recorded.
            when (priority) {
                Log.ERROR -> Log.e(tag, msg)
                Log.INFO -> Log.i(tag, msg)
                Log.VERBOSE -> Log.v(tag, msg)
                Log.WARN -> Log.w(tag, msg)
            }
        }
    }

    @Synchronized
    internal fun clear() {
        entries.clear()
    }

    @Synchronized
    internal fun setRecording(value: Boolean) {
        // Each call with true, even while already recording, adds a device-info entry before the
        // flag is set.
        if (value) {
            entries[Timestamp2.currentTimestamp()] = deviceInfo();
        }
        recording = value
    }

    private object DebugInfoInitializer : Function0<Timestamp2> {
        override fun invoke(): Timestamp2 {
            return Timestamp2()
        }
    }

    private val lazyDebugInfo: Lazy<Timestamp2> = lazy(DebugInfoInitializer);

    private val entries by lazy(EntriesInitializer)
    /**
     * Returns the map itself, not a copy.
     */
    internal fun getEntries(): MutableMap<String, String> = entries;

    @Synchronized
    override fun toString(): String {
        // Each line has the form "timestamp: tag - msg".
        var buffer = StringBuffer()
        // Entries are listed in timestamp order
        val sortedEntries = entries.toSortedMap()
        for (key in sortedEntries.keys) {
            buffer.append(key + ": " + sortedEntries.get(key))
            buffer.append("\n")
        }
        return buffer.toString()
    }
}
