package app.userhelp

import android.net.Uri
import chat.SupportChatView
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import com.cydaza.rider.presentation.supportchat.SupportChatStates
import navigation.Navigator
import app.navigation5.DeeplinkRouter
import urlactions.UrlAction
import app.viewstate.ViewStateWriter

class UserHelpSectionRouter(
    private val appRouter: DeeplinkRouter,
    private val viewStateSaver: ViewStateWriter,
    private val navigator: Navigator
) : UserHelpSectionNavigator {

    override fun openUrl(url: String) {
        // Finishes the help section first. The url is then routed as an in-app deep link that is
        // not marked as coming from a notification.
        finish()
        appRouter.routeInternally(Uri.parse(url), isFromNotification = false)
    }

    override fun dialPhone(phoneNumber: String) {
        navigator.openCallDialer(phoneNumber)
    }

    override fun navigateTo(destination: UrlAction.Navigate.Destination) {
        when (destination) {
            is UrlAction.Navigate.Destination.SupportChat -> openSupportChat(destination.metadata)
        }
    }

    fun openSupportChat(metadata: SupportChatMetadata) {
        // The chat screen reads its opening state from the view state store. The state must
        // therefore be saved before the activity starts.
        viewStateSaver.saveState(SupportChatView::class, SupportChatStates.Open(metadata))
        navigator.navigateTo(SupportChatActivity::class.java)
    }

    override fun finish() { navigator.finishWithSuccessfulResult() }
}
