/*
 * A singleton ChatFactory that passes every call and its arguments unchanged to
 * ChatFactories.defaultFactory and returns that factory's result. Callers can reach chat
 * construction through this object without holding a factory of their own.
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

object ChatFactoryDelegate : ChatFactory {

    /**
     * Captured once when the object initializes; since defaultFactory is a val, every call reaches
     * the same DefaultChatFactory.
     */
    private val factory: ChatFactory = ChatFactories.defaultFactory

    override fun createClient(hermesClient: HermesClient): ChatClient =
        factory.createClient(hermesClient)

    override fun createStore(context: Context, hermesConfiguration: HermesConfiguration): ChatStore =
        factory.createStore(context, hermesConfiguration)

    override fun createPresenter(view: ChatView, chatRoom: ChatRoom): ChatPresenter =
        factory.createPresenter(view, chatRoom)

    override fun createChatModel(chatRoom: ChatRoom): ChatModel =
        factory.createChatModel(chatRoom)
}
