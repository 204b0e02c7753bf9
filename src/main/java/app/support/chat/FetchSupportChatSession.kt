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

    // Builds a default session but hands nothing to the observer.
    private fun onEmptySession(observer: Observer<in SupportChatSession>) {
        SupportChatSession()
    }

    /**
     * Ignores the error itself and returns a fresh default session, so every load failure yields
     * the same value.
     */
    private fun fallbackSession(error: Throwable): SupportChatSession {
        return SupportChatSession()
    }
}
