package app.support.chat

import be0.r_2
import com.cydaza.rider.domain.support.chat.SupportChatSession

class SupportChatSessionSaver(private val resource: SupportChatSessionResource) : SupportChatSessionWriter {

    override fun saveSession(supportChatSession: SupportChatSession): r_2<SupportChatSession> {
        // Delegates straight to the resource; its result is passed back unchanged.
        return resource.storeSession(supportChatSession)
    }
}
