package app.support.chat

import be0.r_2
import be0.y_2
import com.cydaza.rider.domain.support.chat.SupportChatSession

class FetchSupportChatSession(private val resource: SupportChatSessionResource) : SupportChatSessionSupplier {

    override fun invoke(): r_2<SupportChatSession> {
        return resource.loadSession()
            .switchIfEmpty(::onEmptySession)
            .onErrorReturn(::fallbackSession)
    }

    // Builds a default session but hands nothing to the observer.
    private fun onEmptySession(observer: y_2<in SupportChatSession>) {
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
