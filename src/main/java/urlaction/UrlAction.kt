package urlaction

import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import supportflow.SupportFlow.SupportRoute.SupportDestination

/**
 * What a URL that a web page is about to load asks of the app. A handled action is carried out by
 * the app, and the web view does not load the URL itself.
 */
sealed class UrlAction(val isHandled: Boolean = true) {

    /** Closes the web screen. */
    data object Close : UrlAction()

    open class CallPhone(val phone: String) : UrlAction()

    /** A tel:// link: dials its number. */
    class Tel(phone: String) : CallPhone(phone)

    /** A URL that the app routes itself. */
    open class OpenUrl(val url: String) : UrlAction()

    /** A link in the app's own scheme. */
    class AppScheme(url: String) : OpenUrl(url)

    open class Navigate(val destination: SupportDestination) : UrlAction() {
        sealed interface Destination : SupportDestination {
            /** Another page of the same site, loaded by the web view. */
            data class WebPage(val url: String) : Destination
        }
    }

    /** A support link that opens the support chat. */
    class SupportChat(val config: Config) : Navigate(config.destination) {
        sealed class Config(val destination: SupportDestination) {
            data class Metadata(val metadata: SupportChatMetadata) : Config(SupportDestination.OpenChat(metadata))
        }
    }

    /** Nothing for the app to do: the web view loads the URL. */
    data object Ignore : UrlAction(isHandled = false)
}
