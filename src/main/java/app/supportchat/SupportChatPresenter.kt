/*
 * Supplies support chat state as an Observable of ChatInfo built from the Zendesk SDK. invoke
 * returns a single Empty when messaging is not initialized or the session has no messaging token.
 * Otherwise it returns the shared relay, starting with Empty. Subscribing logs the user in and
 * registers for events, and disposing logs out and unregisters. Login results and Zendesk events
 * publish into that one relay.
 */
package app.supportchat

import app.bootstrap2.MessagingInitState
import app.support.chat.SupportChatInfoSupplier
import app.support.chat.SupportChatSessionResource
import io.reactivex.Observable
import chatinfo.ChatInfo
import zendesk.android.events.ZendeskEventListener
import zendesk.android.events.ZendeskEvent
import logging.logger
import relay.LogSink
import relay.RepositoryFactory
import zendesk.android.Zendesk

class SupportChatPresenter(
    private val supportChatSessionResource: SupportChatSessionResource,
) : SupportChatInfoSupplier, ZendeskEventListener {

    /**
     * A single relay shared by every subscription; login callbacks and Zendesk events publish into
     * it.
     */
    private var stateRelay: LogSink<ChatInfo> = RepositoryFactory.create()

    /**
     * An unread-count change publishes its count and leaves the chat open. A failed authentication publishes Empty and
     * then closes the chat.
     */
    override fun onEvent(event: ZendeskEvent) {
        when (event) {
            is ZendeskEvent.UnreadMessageCountChanged -> {
                stateRelay.publish(ChatInfo.SupportChatStateWithCount(event.currentUnreadCount))
            }

            is ZendeskEvent.AuthenticationFailed -> {
                updateState(ChatInfo.Empty)
            }

            else -> Unit
        }
    }
    override fun invoke(): Observable<ChatInfo> {
        // The session is loaded with a blocking call before the initialization check, so it runs
        // on every invoke.
        val currentMessagingToken = getCurrentSession()?.metadata?.messagingToken
        return when {
            !MessagingInitState.isInitialized() -> {
                logger().d { "ZendeskMessagingApplicationBootstrap was not initialized" }
                Observable.just(ChatInfo.Empty)
            }
            currentMessagingToken == null -> Observable.just(ChatInfo.Empty)
            else -> observeState(currentMessagingToken).startWith(ChatInfo.Empty)
        }
    }

    /**
     * Registers this presenter for Zendesk events before logging in. A successful login publishes
     * the SDK's current unread count, and a failed login publishes Empty and closes the chat.
     */
    private fun initChat(currentMessagingToken: String) {
        with(Zendesk.getInstance()) {
            addEventListener(this@SupportChatPresenter)

            loginUser(
                currentMessagingToken,
                {
                    val count = Zendesk.getInstance().messaging.unreadMessageCount
                    stateRelay.publish(ChatInfo.SupportChatStateWithCount(count))
                },
                {
                    updateState(ChatInfo.Empty)
                }
            )
        }
    }

    /**
     * Unregisters from events and logs the user out, ignoring both the success and failure
     * results.
     */
    private fun closeChat() {
        with(Zendesk.getInstance()) {
            removeEventListener(this@SupportChatPresenter)
            logoutUser(
                { },
                {
                },
            )
        }
    }

    private fun getCurrentSession() = supportChatSessionResource.loadSessionBlocking()

    /**
     * Publishing comes before closing, so subscribers get Empty even though the chat is then shut
     * down.
     */
    private fun updateState(state: ChatInfo) {
        stateRelay.publish(state)
        closeChat()
    }

    /**
     * Each subscription calls initChat, and each disposal calls closeChat, so the login session
     * follows the subscription's lifetime.
     */
    private fun observeState(currentMessagingToken: String): Observable<ChatInfo> {
        return stateRelay.observe()
            .doOnSubscribe {
                initChat(currentMessagingToken)
            }
            .doOnDispose {
                closeChat()
            }
    }
}
