package app.support.chat

import com.cydaza.rider.domain.support.chat.SupportChatSession
import io.reactivex.Observable

interface SupportChatSessionResource {

    fun loadSession(): Observable<SupportChatSession>

    fun storeSession(supportChatSession: SupportChatSession): Observable<SupportChatSession>

    /**
     * Blocking counterpart of loadSession; returns the session directly, not wrapped in Observable.
     */
    fun loadSessionBlocking(): SupportChatSession
}
