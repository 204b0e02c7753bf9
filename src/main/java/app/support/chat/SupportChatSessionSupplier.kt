/*
 * Contract for a callable that yields the support chat session reactively.
 */
package app.support.chat

import com.cydaza.rider.domain.support.chat.SupportChatSession
import io.reactivex.Observable

interface SupportChatSessionSupplier {

    operator fun invoke(): Observable<SupportChatSession>
}
