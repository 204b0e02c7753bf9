package supporteventapi

import app.support.events.SupportEvent
import app.support.events.SupportEventApi
import be0.b_2
import com.cydaza.rider.data.support.events.SupportEventApiDefinition
import supportevents.ChatMessageSentEvent
import supportevents.ChatPhoneTapEvent

class SupportEventApiClient(private val definition: SupportEventApiDefinition) : SupportEventApi {

    override fun sendChatMessageSent(event: SupportEvent.ChatMessageSent): b_2 = with(event) {
        definition.trackChatMessageSent(ChatMessageSentEvent(journeyId, serviceType, stops, type, text, offensiveMessage))
    }

    override fun sendChatPhoneTap(event: SupportEvent.ChatPhoneTap): b_2 =
        definition.trackChatPhoneTap(ChatPhoneTapEvent(event.journeyId, event.phoneAvailable))
}
