/*
 * Builds concrete chat objects. It creates a ChatClient over an ApiClient, and a ChatStore whose
 * event adapter keeps tracked messages in private shared preferences. It also creates a
 * ChatPresenter wired to a new message repository and its use cases, and a ChatModel for a room.
 * Each call constructs new instances, and nothing is cached between calls.
 */
package hermes.chat

import android.content.Context
import app.chat.messages.ChatMessageRepository
import app.chat.messages.MessageEventAdapter
import app.chat.presenter.ChatPresenter
import app.chat.presenter.ChatView
import hermes.data.ChatClient
import hermes.data.ChatMessageList
import hermes.data.OffensiveDataSource
import hermes.data.TrackedMessagesDataSource
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient
import hermes.chat2.HermesConfiguration
import hermes.api.ApiClient
import hermes.domain.AppendMessageUseCase
import hermes.domain.ChatModel
import hermes.domain.ChatStore
import hermes.domain.RemoveMessageUseCase
import hermes.domain.SendPhoneClickedEvent
import hermes.domain.ReportChatEvent
import hermes.domain.ReportChatUseCase
import hermes.domain.SendMessageSentEvent
import hermes.domain.SendMessageUseCase
import hermes.domain.UpdateMessageUseCase

class DefaultChatFactory : ChatFactory {

    /**
     * The HTTP client and API URL both come from the given HermesClient.
     */
    override fun createClient(hermesClient: HermesClient): ChatClient =
        ChatClient(
            ApiClient(
                httpClient = hermesClient.httpClient,
                apiEndpoint = hermesClient.apiUrl
            )
        )

    /**
     * Tracked-message data persists under this preferences name, so renaming it leaves earlier
     * data unread. MODE_PRIVATE limits the file to this app.
     */
    override fun createStore(
        context: Context,
        hermesConfiguration: HermesConfiguration
    ): ChatStore =
        ChatStore(
            hermesConfiguration = hermesConfiguration,
            eventAdapter = context
                .getSharedPreferences("TRACKED_MESSAGES_PREFERENCES", Context.MODE_PRIVATE)
                .let(::TrackedMessagesDataSource)
                .let(::MessageEventAdapter)
        )

    /**
     * Each presenter gets its own ChatMessageList, and the append, update, remove and send use
     * cases share that one repository. The offensive-content source obtains its client through
     * ChatFactoryDelegate and HermesClient.instance, not through a parameter.
     */
    override fun createPresenter(view: ChatView, chatRoom: ChatRoom): ChatPresenter =
        ChatMessageRepository(
            messageDataSource = ChatMessageList(),
            offensiveDataSource = OffensiveDataSource(chatRoom, ChatFactoryDelegate.createClient(HermesClient.instance))
        ).let { repository ->
            ChatPresenter(
                view = view,
                chatRoom = chatRoom,
                appendChatRoomMessage = AppendMessageUseCase(repository),
                updateChatRoomMessage = UpdateMessageUseCase(repository),
                removeChatRoomMessage = RemoveMessageUseCase(repository),
                sendMessage = SendMessageUseCase(chatRoom, repository),
                sendPhoneClickedEvent = SendPhoneClickedEvent(chatRoom),
                sendMessageSentEvent = SendMessageSentEvent(chatRoom),
                reportChatEvent = ReportChatEvent(chatRoom),
                reportChat = ReportChatUseCase(chatRoom)
            )
        }

    override fun createChatModel(chatRoom: ChatRoom): ChatModel =
        ChatModel(chatRoom)
}
