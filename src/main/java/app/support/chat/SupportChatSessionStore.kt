/*
 * Backs the session resource with a tiered cache, reading under one fixed string key so every load
 * targets the same entry.
 */
package app.support.chat

import cache.RxTieredCache
import com.cydaza.rider.domain.support.chat.SupportChatSession
import io.reactivex.Observable

class SupportChatSessionStore(private val repository: RxTieredCache<String, SupportChatSession>) : SupportChatSessionResource {

    override fun loadSession(): Observable<SupportChatSession> {
        return repository.getReactive("support_chat_session")
    }

    override fun storeSession(supportChatSession: SupportChatSession): Observable<SupportChatSession> {
        // No key is passed here, so how the write is placed is up to the cache's putReactive.
        return repository.putReactive(supportChatSession)
    }

    override fun loadSessionBlocking(): SupportChatSession {
        // blockingFirst blocks the calling thread until the first emission, and throws if the
        // cache completes empty or errors.
        return repository.getReactive("support_chat_session").blockingFirst()
    }
}
