/*
 * Tracks each room's listeners in registrations, keyed by room id and then by listener, each
 * mapped to the Firestore registrations it opened. registerListener opens a message listener and a
 * user listener after sign-in and stores the pair. removeListener closes and drops that pair.
 * openChatRoom and sendMessage also do their work inside the same sign-in step, through the
 * repository and the writer.
 */
package app.chat.firestore

import app.chat.api.ChatRoomService
import app.chat2.ChatMessage
import app.chat2.ChatStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient

/**
 * The chat rooms as Firestore keeps them: each room is a document of [chatCollection] with its
 * "messages" and "users". Every read and write runs once signed in (anonymously). A registered
 * listener hears of the room's messages (the ones already there first) and users until removed.
 */
class FirestoreChatRoomService(
    firestore: FirebaseFirestore,
    auth: FirebaseAuth,
    private val chatCollection: String = "chats",
) : ChatRoomService {

    private val authRepository = AuthRepository(auth)
    private val messageRepository = MessageRepository(firestore)
    private val messageListener = MessageListener(firestore)
    private val messageWriter = MessageWriter(firestore)
    private val userListener = UserListener(firestore)
    /**
     * registerListener is where entries are added, and removeListener is where they are taken out.
     * A room's inner map is created on that room's first registration.
     */
    private val registrations = HashMap<String, MutableMap<ChatRoomService.ChatRoomListener, List<ListenerRegistration>>>()

    override fun registerListener(chatRoom: ChatRoom, chatRoomListener: ChatRoomService.ChatRoomListener) {
        authRepository.signInAndRun {
            val listening = listOf(
                messageListener.listenForMessages(
                    chatRoom,
                    chatCollection,
                    onMessageAdded = { chatRoomListener.onMessageReceived(chatRoom, it) },
                    onMessageUpdated = { chatRoomListener.onMessageUpdated(chatRoom, it) },
                    onMessageRemoved = { chatRoomListener.onMessageDeleted(chatRoom, it) },
                ),
                userListener.listenForUsers(chatRoom, chatCollection) { chatRoomListener.onUsersChanged(chatRoom.chatRoomId, it) },
            )
            // put returns the registrations the same listener held before, if any, and closing
            // them keeps one live pair per room and listener. For example, registering the same
            // listener twice leaves only the second pair listening.
            registrations.getOrPut(chatRoom.chatRoomId) { HashMap() }.put(chatRoomListener, listening)?.forEach { it.remove() }
        }
    }

    /** Counts the room's messages that the user sent and received. */
    override fun openChatRoom(chatRoomId: String, userId: String, onSuccess: (ChatStatus) -> Unit) {
        // For a room that HermesClient doesn't find, this returns without signing in or calling
        // onSuccess.
        val chatRoom = HermesClient.instance.findChatRoom(chatRoomId) ?: return
        authRepository.signInAndRun {
            messageRepository.fetchMessages(chatRoom, chatCollection, chatRoom.isDriverChat) { messages ->
                val sent = messages.count { it.sender.id == userId }
                // Received counts every message not sent by userId. For example, with 10 messages
                // of which 3 came from userId, the status is 7 received and 3 sent.
                onSuccess(ChatStatus(totalMessagesReceived = messages.size - sent, totalMessagesSent = sent))
            }
        }
    }

    override fun removeListener(chatRoomId: String, chatRoomListener: ChatRoomService.ChatRoomListener) {
        // For a room or listener that has no entry, this does nothing.
        registrations[chatRoomId]?.remove(chatRoomListener)?.forEach { it.remove() }
    }

    override fun sendMessage(chatRoomId: String, message: ChatMessage, onMessageSent: () -> Unit) {
        authRepository.signInAndRun {
            messageWriter.saveMessage(chatRoomId, chatCollection, message)
            // onMessageSent runs as soon as saveMessage returns, and no result is passed to it.
            onMessageSent()
        }
    }
}
