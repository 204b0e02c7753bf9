package app.support.chat

import be0.r_2
import com.cydaza.rider.domain.support.chat.SupportChatSession

interface SupportChatSessionWriter {

    /**
     * Returns an r_2 of SupportChatSession rather than Unit, so callers can chain on it.
     */
    fun saveSession(supportChatSession: SupportChatSession): r_2<SupportChatSession>
}
