package hermes.chat

import android.content.Context
import app.chat.messages.ChatMessageRepository
import app.chat.messages.MessageEventAdapter
import app.chat.presenter.ChatPresenter
import app.chat.presenter.ChatView
import hermes.data.ChatClient
import hermes.data.OffensiveDataSource
import hermes.data.TrackedMessagesDataSource
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient
import hermes.chat2.HermesConfiguration
import hermes.api.ApiClient
import hermes.domain.AppendMessageUseCase
import hermes.domain.AvailabilityListener
import hermes.domain.ChatModel
import hermes.domain.ChatStore
import hermes.domain.RemoveMessageUseCase
import hermes.domain.ReportChatEvent
import hermes.domain.ReportChatUseCase
import hermes.domain.SendMessageSentEvent
import hermes.domain.SendMessageUseCase
import hermes.domain.UpdateMessageUseCase

class DefaultChatFactory : ChatFactory {

    /**
     * Passes a null HTTP client when no httpClientProvider is configured.
     */
    override fun createClient(hermesClient: HermesClient): ChatClient =
        ChatClient(
            ApiClient(
                httpClient = hermesClient.configuration.httpClientProvider?.httpClient,
                apiEndpoint = hermesClient.configuration.apiURL
            )
        )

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
     * Each call builds a new repository that all use cases of this presenter share. The client
     * comes from ChatFactoryDelegate and the HermesClient singleton, not from this instance or the
     * chatRoom.
     */
    override fun createPresenter(view: ChatView, chatRoom: ChatRoom): ChatPresenter =
        ChatMessageRepository(
            offensiveDataSource = OffensiveDataSource(),
            chatClient = ChatFactoryDelegate.createClient(HermesClient.getInstance())
        ).let { repository ->
            ChatPresenter(
                view = view,
                chatRoom = chatRoom,
                appendMessageUseCase = AppendMessageUseCase(repository),
                updateMessageUseCase = UpdateMessageUseCase(repository),
                removeMessageUseCase = RemoveMessageUseCase(repository),
                sendMessageUseCase = SendMessageUseCase(chatRoom, repository),
                sentEvent = SendMessageSentEvent(chatRoom),
                reportChatEvent = ReportChatEvent(chatRoom),
                reportChatUseCase = ReportChatUseCase(chatRoom),
                availabilityListener = AvailabilityListener(chatRoom, repository)
            )
        }

    override fun createChatModel(chatRoom: ChatRoom): ChatModel =
        ChatModel(chatRoom)
}
