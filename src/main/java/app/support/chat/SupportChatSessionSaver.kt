/*
 * Writes a session by handing it straight to the resource's storeSession, returning that
 * Observable unchanged and adding no error handling.
 */
package app.support.chat

import com.cydaza.rider.domain.support.chat.SupportChatSession
import io.reactivex.Observable

class SupportChatSessionSaver(private val resource: SupportChatSessionResource) : SupportChatSessionWriter {

    override fun saveSession(supportChatSession: SupportChatSession): Observable<SupportChatSession> {
        return resource.storeSession(supportChatSession)
    }
}
