/*
 * Contract for a callable that yields chat info as an RxJava Observable.
 */
package app.support.chat

import chatinfo.ChatInfo
import io.reactivex.Observable

interface SupportChatInfoSupplier {

    operator fun invoke(): Observable<ChatInfo>
}
