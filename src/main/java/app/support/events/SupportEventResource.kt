/*
 * Passes each event unchanged to the matching API call and returns that Completable; scheduling is
 * added later by the dispatcher.
 */
package app.support.events

import io.reactivex.Completable

class SupportEventResource(private val supportEventApi: SupportEventApi) {

    fun sendChatMessageSent(event: SupportEvent.ChatMessageSent): Completable {
        return supportEventApi.sendChatMessageSent(event)
    }

    fun sendChatPhoneTap(event: SupportEvent.ChatPhoneTap): Completable {
        return supportEventApi.sendChatPhoneTap(event)
    }
}
