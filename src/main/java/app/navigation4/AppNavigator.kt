package app.navigation4

/** Opens what a server answer points the rider at: an app deep link or a web page. */
interface AppNavigator {
    fun openDeepLink(deeplink: String)
    fun openWebLink(link: String)
}
