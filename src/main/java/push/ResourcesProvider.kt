package push

/** A part of the app that needs the push token; it is told each token the device gets. */
interface ResourcesProvider {
    fun onTokenReceived(token: String)
}
