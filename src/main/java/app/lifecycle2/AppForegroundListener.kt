package app.lifecycle2

/**
 * Part of a user's graph that acts when the app comes to the foreground while that user is
 * signed in. RiderApplication tells each one of the current user's component.
 */
interface AppForegroundListener {
    fun onAppForeground()
}
