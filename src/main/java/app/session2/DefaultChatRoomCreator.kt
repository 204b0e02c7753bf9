/*
 * Creates and connects a chat room for a journey. createChatRoom first points the chat client at
 * the API client's HTTP client and the environment's chat API URL. It then asks the configuration
 * use case for room configurations and, for each one emitted, opens that room and emits the room
 * paired with its new-room flag. The client setup runs eagerly when createChatRoom is called, so
 * it has always happened before any subscription reaches openChatRoom.
 */
package app.session2

import app.chat2.ChatRoomConfiguration
import app.threading.SchedulersProvider
import app.threading.observeOnObservableIo
import environment.Environment2
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import network.api.ApiClient
import payment.list.safeOnNext
import support.chat.JourneyChatState

class DefaultChatRoomCreator(
    private val hermesClient: HermesClient,
    private val createChatRoomConfigurationUseCase: CreateChatRoomConfigurationUseCase,
    private val cydazaApiClient: ApiClient,
    private val environment: Environment2,
    private val threadScheduler: SchedulersProvider,
) : ChatRoomCreator {
    override fun createChatRoom(stateForChatConfiguration: JourneyChatState): Observable<Pair<ChatRoom, Boolean>> {
        // Runs at call time, not on subscription, so the client is configured before openChatRoom
        // is called.
        hermesClient.setHttpClient(cydazaApiClient.client)
        hermesClient.setApiUrl(environment.chatApiUrl)
        return createChatRoomConfigurationUseCase
            .createChatRoomConfiguration(stateForChatConfiguration)
            .flatMap { chatRoom ->
                connectChatRoomSingle(chatRoom)
            }
    }

    private fun connectChatRoomSingle(chatRoom: ChatRoomConfiguration): ObservableSource<Pair<ChatRoom, Boolean>> =
        try {
            Observable
                .create<Pair<ChatRoom, Boolean>> { emitter ->
                    subscribeToChatRoom(chatRoom, emitter)
                }.observeOnObservableIo(threadScheduler)
        } catch (e: Exception) {
            Observable.error(e)
        }

    private fun subscribeToChatRoom(
        chatRoom: ChatRoomConfiguration,
        emitter: ObservableEmitter<Pair<ChatRoom, Boolean>>,
    ) {
        // Each time the callback runs, one pair is emitted. Nothing here completes the emitter, so
        // the stream stays open after the first result.
        hermesClient.openChatRoom(chatRoom) emit@{ chatRoom, isNewChatRoom ->
            emitter.emitChatRoomResult(chatRoom, isNewChatRoom)
        }
    }

    private fun ObservableEmitter<Pair<ChatRoom, Boolean>>.emitChatRoomResult(
        chatRoom: ChatRoom,
        isNewChatRoom: Boolean,
    ) {
        safeOnNext(chatRoom to isNewChatRoom)
    }
}
