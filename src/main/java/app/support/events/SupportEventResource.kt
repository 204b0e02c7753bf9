package app.support.events

import be0.b_2

/**
 * Passes each event straight to the API without changing or scheduling it.
 */
class SupportEventResource(private val supportEventApi: SupportEventApi) {

    fun sendChatMessageSent(event: SupportEvent.ChatMessageSent): b_2 {
        return supportEventApi.sendChatMessageSent(event)
    }

    fun sendChatPhoneTap(event: SupportEvent.ChatPhoneTap): b_2 {
        return supportEventApi.sendChatPhoneTap(event)
    }
}
