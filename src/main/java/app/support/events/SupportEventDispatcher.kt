/*
 * Routes each support event to its matching resource send call, then applies the provided
 * schedulers to the resulting Completable before returning it.
 */
package app.support.events

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class SupportEventDispatcher(
    private val resource: SupportEventResource,
    private val threadScheduler: SchedulersProvider,
) : SupportEventHandler {

    override fun dispatch(event: SupportEvent): Completable {

        // This when is exhaustive over the sealed type, so a new event subclass stops compilation
        // here until it gets its own branch.
        val completable = when (event) {
            is SupportEvent.ChatMessageSent -> resource.sendChatMessageSent(event)
            is SupportEvent.ChatPhoneTap -> resource.sendChatPhoneTap(event)
        }

        return completable.applyCompletableScheduler(threadScheduler)
    }
}
