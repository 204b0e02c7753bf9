/*
 * Callbacks for moving between foreground and background.
 */
package app.lifecycle2

interface LifecycleCallbacks {

    fun onForeground()

    fun onBackground()
}
