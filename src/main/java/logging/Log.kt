package logging

/** App-wide log calls that are not tied to one object. */
object Log {
    /** A condition worth reporting, such as a network call on the main thread. */
    fun report(message: String) {
        android.util.Log.w("Report", message)
    }
}
