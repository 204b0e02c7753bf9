package app.support.chat

import com.cydaza.rider.domain.support.chat.SupportChatSession
import io.reactivex.Observable

interface SupportChatSessionWriter {

    /**
     * Returns an Observable of SupportChatSession rather than Unit, so callers can chain on it.
     */
    fun saveSession(supportChatSession: SupportChatSession): Observable<SupportChatSession>
}
