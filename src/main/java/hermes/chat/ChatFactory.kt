/*
 * Contract for building the chat stack: a ChatClient wrapping a HermesClient, a ChatStore from an
 * Android Context and configuration, a presenter binding a ChatView to a ChatRoom, and a ChatModel
 * for that room.
 */
package hermes.chat

import android.content.Context
import app.chat.presenter.ChatPresenter
import app.chat.presenter.ChatView
import hermes.data.ChatClient
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient
import hermes.chat2.HermesConfiguration
import hermes.domain.ChatModel
import hermes.domain.ChatStore

interface ChatFactory {

    fun createClient(hermesClient: HermesClient): ChatClient

    fun createStore(context: Context, hermesConfiguration: HermesConfiguration): ChatStore

    fun createPresenter(view: ChatView, chatRoom: ChatRoom): ChatPresenter

    fun createChatModel(chatRoom: ChatRoom): ChatModel
}
