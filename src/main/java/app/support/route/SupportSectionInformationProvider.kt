package app.support.route

import app.support.chat.SupportChatInfoSupplier
import app.support.chat.SupportChatSessionSupplier
import chatinfo.ChatInfo
import io.reactivex.Observable

/**
 * The help section: the page's address, the unread help tickets and, once a support chat session
 * exists, its unread messages. Each count updates on its own; one that fails counts as 0.
 */
class SupportSectionInformationProvider(
    private val supportUrlBuilder: SupportUrlBuilder,
    private val helpTicketCounter: HelpTicketCounterRepository,
    private val lastSupportChatSession: SupportChatSessionSupplier,
    private val supportChatInfo: SupportChatInfoSupplier,
) : SupportSectionInformationSource {

    override fun observeSupportSection(urlSource: UrlSource): Observable<SupportSectionInformation> =
        Observable.combineLatest(
            helpTicketCounter.observeTicketCounter().map { it.unreadCounter }.onErrorReturnItem(0),
            chatMessageCount(),
        ) { tickets, messages ->
            SupportSectionInformation(supportUrlBuilder.buildUrl(urlSource.route), tickets, messages)
        }

    private fun chatMessageCount(): Observable<Int> =
        lastSupportChatSession().take(1)
            .flatMap { supportChatInfo() }
            .map { (it as? ChatInfo.SupportChatStateWithCount)?.count ?: 0 }
            .onErrorReturnItem(0)
            .startWith(0)
}
