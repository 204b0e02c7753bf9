package app.lifecycle2

/**
 * Part of a user's graph that acts when the app goes to the background while that user is
 * signed in. RiderApplication tells each one of the current user's component.
 */
interface AppBackgroundListener {
    fun onAppBackground()
}
