/*
 * Supplies the support chat session from the resource, falling back to a newly built default
 * session both when loading emits nothing and when it fails, so neither case reaches subscribers
 * as empty or as an error.
 */
package app.support.chat

import com.cydaza.rider.domain.support.chat.SupportChatSession
import io.reactivex.Observable
import io.reactivex.Observer

class FetchSupportChatSession(private val resource: SupportChatSessionResource) : SupportChatSessionSupplier {

    override fun invoke(): Observable<SupportChatSession> {
        return resource.loadSession()
            .switchIfEmpty(::onEmptySession)
            .onErrorReturn(::fallbackSession)
    }

    // Hands a default session to the observer, then completes.
    private fun onEmptySession(observer: Observer<in SupportChatSession>) {
        Observable.just(SupportChatSession()).subscribe(observer)
    }

    /**
     * The error is dropped: the default session is emitted in its place and the stream then
     * completes.
     */
    private fun fallbackSession(error: Throwable): SupportChatSession {
        return SupportChatSession()
    }
}
