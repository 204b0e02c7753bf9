/*
 * Writes a message under its own id in the room's messages subcollection, replacing any document
 * with that id; a null id throws before anything is written.
 */
package app.chat.firestore

import app.chat2.ChatMessage
import chat.firestore.toFirestoreMessage
import com.google.firebase.firestore.FirebaseFirestore

class MessageWriter(private val firestore: FirebaseFirestore) {

    fun saveMessage(chatId: String, chatCollection: String, message: ChatMessage) {
        firestore.collection(chatCollection)
                .document(chatId)
                .collection("messages")
                .document(message.id!!)
                .set(message.toFirestoreMessage(chatId))
    }
}
