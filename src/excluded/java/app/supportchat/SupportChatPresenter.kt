package app.supportchat

import app.bootstrap2.MessagingInitState
import app.support.chat.SupportChatInfoSupplier
import app.support.chat.SupportChatSessionResource
import be0.r_2
import chatinfo.ChatInfo
import hm0.b_2
import hm0.c_2
import logging.logger
import relay.LogSink
import relay.RepositoryFactory

/**
 * Supplies support-chat ChatInfo. It gives only Empty when messaging is not initialized or the
 * session has no messaging token.
 */
class SupportChatPresenter(
    private val supportChatSessionResource: SupportChatSessionResource,
) : SupportChatInfoSupplier, c_2 {

    private var stateRelay: LogSink<ChatInfo> = RepositoryFactory.create()

    /**
     * An h_2 event publishes its count and leaves the chat open. An a_2 event publishes Empty and
     * then closes the chat.
     */
    override fun a(event: b_2) {
        when (event) {
            is b_2.h_2 -> {
                stateRelay.publish(ChatInfo.SupportChatStateWithCount(event.a()))
            }

            is b_2.a_2 -> {
                updateState(ChatInfo.Empty)
            }

            else -> Unit
        }
    }
    /**
     * The session is loaded on every call, so each new subscription sees the current token.
     */
    override fun invoke(): r_2<ChatInfo> {
        val currentMessagingToken = getCurrentSession()?.metadata?.messagingToken
        return when {
            !MessagingInitState.isInitialized() -> {
                logger().d { "ZendeskMessagingApplicationBootstrap was not initialized" }
                r_2.just(ChatInfo.Empty)
            }
            // A valid token still emits Empty first, so observers get a value before the chat
            // reports a count.
            currentMessagingToken == null -> r_2.just(ChatInfo.Empty)
            else -> observeState(currentMessagingToken).startWith(ChatInfo.Empty)
        }
    }

    /**
     * The presenter is passed to f before i starts and to l when the chat closes, so these calls
     * stay paired.
     */
    private fun initChat(currentMessagingToken: String) {
        with(gm0.c_2.a()) {
            f(this@SupportChatPresenter)

            i(
                currentMessagingToken,
                {
                    val count = gm0.c_2.a().g().b()
                    stateRelay.publish(ChatInfo.SupportChatStateWithCount(count))
                },
                {
                    updateState(ChatInfo.Empty)
                }
            )
        }
    }

    private fun closeChat() {
        with(gm0.c_2.a()) {
            l(this@SupportChatPresenter)
            k(
                { },
                {
                },
            )
        }
    }

    private fun getCurrentSession() = supportChatSessionResource.loadSessionBlocking()

    /**
     * Publishes before closing, so subscribers receive the final state before teardown.
     */
    private fun updateState(state: ChatInfo) {
        stateRelay.publish(state)
        closeChat()
    }

    /**
     * The chat starts on each subscription and closes on each dispose. Two subscribers start it
     * twice.
     */
    private fun observeState(currentMessagingToken: String): r_2<ChatInfo> {
        return stateRelay.observe()
            .doOnSubscribe {
                initChat(currentMessagingToken)
            }
            .doOnDispose {
                closeChat()
            }
    }
}
