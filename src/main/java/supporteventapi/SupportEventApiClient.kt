/*
 * Turns the domain's support events into the request bodies in supportevents and hands each one to
 * the API definition, returning the definition's Completable as it is.
 */
package supporteventapi

import app.support.events.SupportEvent
import app.support.events.SupportEventApi
import com.cydaza.rider.data.support.events.SupportEventApiDefinition
import io.reactivex.Completable
import supportevents.ChatMessageSentEvent
import supportevents.ChatPhoneTapEvent

class SupportEventApiClient(private val definition: SupportEventApiDefinition) : SupportEventApi {

    override fun sendChatMessageSent(event: SupportEvent.ChatMessageSent): Completable = with(event) {
        // The with(event) block reads the event's fields directly and passes them in the order
        // ChatMessageSentEvent's constructor declares them.
        definition.trackChatMessageSent(ChatMessageSentEvent(journeyId, serviceType, stops, type, text, offensiveMessage))
    }

    /**
     * Only the journey id and whether a phone is available reach the request.
     */
    override fun sendChatPhoneTap(event: SupportEvent.ChatPhoneTap): Completable =
        definition.trackChatPhoneTap(ChatPhoneTapEvent(event.journeyId, event.phoneAvailable))
}
