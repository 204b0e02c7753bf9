/*
 * Carries out web view navigation by delegating to a deeplink router and Navigator2. URLs go to
 * the router's internal routing, and phone calls and finishing go to the navigator. Opening
 * support chat first writes the chat state into the view state store and only then starts the chat
 * activity, so the metadata is already saved when that screen starts. Finishing ends the screen
 * with a cancel result.
 */
package app.webview2

import android.net.Uri
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import com.cydaza.rider.presentation.supportchat.SupportChatState
import supportflow.SupportFlow
import supportscreen.SupportChatScreen

internal class WebViewNavigatorImpl(
    private val appRouter: DeeplinkRouter,
    private val viewStateSaver: ViewStateWriter,
    private val navigator: Navigator2
) : WebViewNavigator {

    /**
     * Parses the string into a Uri without validation and passes it to internal routing.
     */
    override fun openUrl(url: String) = appRouter.routeInternally(Uri.parse(url), false)

    override fun callPhone(phoneNumber: String) = navigator.openCallDialer(phoneNumber)

    override fun navigateTo(destination: SupportFlow.SupportRoute.SupportDestination) {
        // OpenChat is the only destination handled here; it routes to openSupportChat.
        when (destination) {
            is SupportFlow.SupportRoute.SupportDestination.OpenChat -> openSupportChat(destination.metadata)
        }
    }

    fun openSupportChat(metadata: SupportChatMetadata) {
        // The state must be saved before navigating, since the chat screen is started right after
        // and expects its metadata to be stored under this screen class.
        viewStateSaver.saveState(SupportChatScreen::class, SupportChatState.WithMetadata(metadata))
        navigator.navigateTo(SupportChatActivity::class.java)
    }

    /**
     * Ends the screen with a cancel result, through the navigator.
     */
    override fun finish() = navigator.finishWithCancelResult()
}
