package app.support.events

import be0.b_2

/**
 * One send method per SupportEvent subclass, each returning what the dispatcher then schedules.
 */
interface SupportEventApi {
    fun sendChatMessageSent(event: SupportEvent.ChatMessageSent): b_2

    fun sendChatPhoneTap(event: SupportEvent.ChatPhoneTap): b_2
}
