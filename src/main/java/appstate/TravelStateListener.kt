package appstate

/** Told when the app comes to the foreground (the user component's foreground listeners). */
interface TravelStateListener {
    fun onAppForeground()
}
