package app.support.chat

import be0.r_2
import cache.RxTieredCache
import com.cydaza.rider.domain.support.chat.SupportChatSession

class SupportChatSessionStore(private val repository: RxTieredCache<String, SupportChatSession>) : SupportChatSessionResource {

    override fun loadSession(): r_2<SupportChatSession> {
        // This key literal is repeated in loadSessionBlocking; change both together or the two
        // loads read different entries.
        return repository.getReactive("support_chat_session")
    }

    override fun storeSession(supportChatSession: SupportChatSession): r_2<SupportChatSession> {
        return repository.putReactive(supportChatSession)
    }

    override fun loadSessionBlocking(): SupportChatSession {
        return repository.getReactive("support_chat_session").blockingFirst()
    }
}
