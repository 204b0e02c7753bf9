/*
 * Implements the help screen's navigation on top of the app-wide navigator and deep link router.
 * URLs are routed as in-app deep links after the screen finishes. Phone numbers go to the call
 * dialer, and support destinations store the next screen's state before opening it.
 */
package app.userhelp

import android.net.Uri
import supportscreen.SupportChatScreen as SupportChatView
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import com.cydaza.rider.presentation.supportchat.SupportChatState
import app.navigation2.Navigator2 as Navigator
import app.navigation5.DeeplinkRouter
import supportflow.SupportFlow.SupportRoute.SupportDestination
import app.viewstate.ViewStateWriter

class UserHelpSectionRouter(
    private val appRouter: DeeplinkRouter,
    private val viewStateSaver: ViewStateWriter,
    private val navigator: Navigator
) : UserHelpSectionNavigator {

    override fun openUrl(url: String) {
        // Finishes the help section first. The url is then routed as an in-app deep link.
        finish()
        // The help screen finishes before the URL is parsed and routed, so the routed screen is
        // not stacked on top of it.
        appRouter.routeInternally(Uri.parse(url))
    }

    override fun dialPhone(phoneNumber: String) {
        navigator.openCallDialer(phoneNumber)
    }

    override fun navigateTo(destination: SupportDestination) {
        when (destination) {
            is SupportDestination.OpenChat -> openSupportChat(destination.metadata)
        }
    }

    fun openSupportChat(metadata: SupportChatMetadata) {
        // The chat state is saved before navigating so the chat screen can read its metadata when
        // it starts.
        viewStateSaver.saveState(SupportChatView::class, SupportChatState.WithMetadata(metadata))
        navigator.navigateTo(SupportChatActivity::class.java)
    }

    /**
     * Finishing reports a successful result to the caller.
     */
    override fun finish() { navigator.finishWithSuccessfulResult() }
}
