/*
 * Fetches a chat room's messages once, ordered by sent_date, and passes the visible ones to
 * onSuccess. Parsing uses the isDriverApp argument, and onSuccess is not called when the query
 * fails.
 */
package app.chat.firestore

import app.chat2.ChatMessage
import chat.firestore.fromFirestoreMessage
import com.cydaza.hermes.domain.extension.isVisibleToRoom
import com.google.firebase.firestore.FirebaseFirestore
import hermes.chat2.ChatRoom

class MessageRepository(private val firestore: FirebaseFirestore) {

    fun fetchMessages(
        chatRoom: ChatRoom,
        chatCollection: String,
        isDriverApp: Boolean,
        onSuccess: (List<ChatMessage>) -> Unit
    ) {
        firestore.collection(chatCollection)
            .document(chatRoom.chatRoomId)
            .collection("messages")
            .orderBy("sent_date")
            .get()
            .addOnSuccessListener { snapshot ->
                snapshot.documents
                    .filter { it.data != null }
                    .map { it.data!!.fromFirestoreMessage(isDriverApp) }
                    .filter { it.isVisibleToRoom(chatRoom) }
                    .let(onSuccess)
            }
    }
}
