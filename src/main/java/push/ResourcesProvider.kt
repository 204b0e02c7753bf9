package push

/**
 * Something that needs the device's push token: PushTokenBootstrap hands each one the current
 * token at start and every new token after that.
 */
interface ResourcesProvider {
    fun onTokenReceived(token: String)
}
