package app.support.chat

import be0.r_2
import com.cydaza.rider.domain.support.chat.SupportChatSession

interface SupportChatSessionResource {

    fun loadSession(): r_2<SupportChatSession>

    fun storeSession(supportChatSession: SupportChatSession): r_2<SupportChatSession>

    /**
     * Blocking counterpart of loadSession; returns the session directly, not wrapped in r_2.
     */
    fun loadSessionBlocking(): SupportChatSession
}
