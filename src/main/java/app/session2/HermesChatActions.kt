/*
 * Opens chat for a journey. When a chat room is given, it opens that room. Otherwise it logs a
 * chat-opened analytics event for the state's journey id and dials the driver's phone number.
 * Listener registration is forwarded to the chat client's configuration.
 */
package app.session2

import android.content.Context
import analytics3.AnalyticsTrackerBase
import app.journey.state3.QuaneVan
import app.ui.ContextColors
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient
import hermes.events.ChatEventListener
import tracking.AnalyticsEvent

class HermesChatActions(
    private val context: Context,
    private val hermesClient: HermesClient,
    private val analyticsService: AnalyticsTrackerBase,
) : ChatActions {
    override fun openChat(
        state: QuaneVan?,
        chatRoom: ChatRoom?,
    ) {
        // A non-null room takes priority over the state. When both are null, nothing happens.
        if (chatRoom != null) {
            chatRoom.openChatWhenAvailable()
            return
        }
        state?.let {
            analyticsService.trackEvent(AnalyticsEvent.ChatOpenedEvent(it.journeyId))
            callDriver(it)
        }
    }

    override fun registerChatEventListener(chatEventListener: ChatEventListener?) {
        hermesClient.getConfiguration().addChatEventListener(chatEventListener)
    }

    private fun callDriver(state: QuaneVan?) {
        // Does nothing when the state, the driver or the phone number is null.
        state?.driver?.phoneNumber?.let { phoneNumber ->
            ContextColors.callPhoneNumber(context, phoneNumber)
        }
    }
}
