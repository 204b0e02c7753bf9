/*
 * Streams a chat room's messages from Firestore, ordered by sent_date, and sends each added,
 * modified or removed document to the matching callback. Each document is parsed with the room's
 * isDriverChat flag and dropped unless it is visible to the room. The listener stays active until
 * the returned registration is removed, and a null snapshot, as on an error, produces no
 * callbacks.
 */
package app.chat.firestore

import app.chat2.ChatMessage
import chat.firestore.fromFirestoreMessage
import com.cydaza.hermes.domain.extension.isVisibleToRoom
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import hermes.chat2.ChatRoom

class MessageListener(private val firestore: FirebaseFirestore) {

    fun listenForMessages(
        chatRoom: ChatRoom,
        chatCollection: String,
        onMessageAdded: (ChatMessage) -> Unit,
        onMessageUpdated: (ChatMessage) -> Unit,
        onMessageRemoved: (ChatMessage) -> Unit,
    ): ListenerRegistration = firestore.collection(chatCollection)
        .document(chatRoom.chatRoomId)
        .collection("messages")
        .orderBy("sent_date")
        .addSnapshotListener { snapshots, _ ->
            snapshots?.documentChanges?.forEach { change ->
                val chatMessage = change.document.data.fromFirestoreMessage(chatRoom.isDriverChat)
                // Visibility is checked before the change type, so a hidden message is not
                // reported even when it is removed.
                if (chatMessage.isVisibleToRoom(chatRoom)) {
                    when (change.type) {
                        DocumentChange.Type.ADDED -> onMessageAdded(chatMessage)
                        DocumentChange.Type.MODIFIED -> onMessageUpdated(chatMessage)
                        DocumentChange.Type.REMOVED -> onMessageRemoved(chatMessage)
                    }
                }
            }
        }
}
