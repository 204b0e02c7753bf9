package app.support.route

import app.support.chat.SupportChatInfoSupplier
import app.support.chat.SupportChatSessionSupplier
import chatinfo.ChatInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The route's help page with the rider's unread help tickets and, once the rider has a support
 * chat session, its unread messages.
 */
class SupportSectionInformationProvider(
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val helpTicketCounterResource: HelpTicketCounterRepository,
    private val getLastSupportChatSessionUseCase: SupportChatSessionSupplier,
    private val getSupportChatStateUseCase: SupportChatInfoSupplier,
) : SupportSectionInformationSource {

    override fun observeSupportSection(route: Route2): Observable<SupportSectionInformation> =
        Observable.combineLatest(
            helpTicketCounterResource.observeTicketCounter(),
            chatMessageCount(),
            BiFunction { counter, messages ->
                SupportSectionInformation(getHelpInAppUrlUseCase.buildUrl(route), counter.unreadCounter, messages)
            }
        )

    private fun chatMessageCount(): Observable<Int> =
        getLastSupportChatSessionUseCase()
            .take(1)
            .switchMap { getSupportChatStateUseCase() }
            .map { info -> (info as? ChatInfo.SupportChatStateWithCount)?.count ?: 0 }
            .defaultIfEmpty(0)
            .onErrorReturnItem(0)
}
