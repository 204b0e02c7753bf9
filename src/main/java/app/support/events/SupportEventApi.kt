/*
 * Declares one Completable-returning send call per event kind; the resource forwards to it.
 */
package app.support.events

import io.reactivex.Completable

interface SupportEventApi {
    fun sendChatMessageSent(event: SupportEvent.ChatMessageSent): Completable

    fun sendChatPhoneTap(event: SupportEvent.ChatPhoneTap): Completable
}
