package app.ui

/** A screen part that may handle the back press itself; true when it did. */
interface BackPressHandler {
    fun onBackPressed(): Boolean = false
}
