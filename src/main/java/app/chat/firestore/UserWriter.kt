/*
 * Writes a chat user into the room's users subcollection, keyed by the user id, so saving the same
 * user again overwrites the earlier document.
 */
package app.chat.firestore

import app.chat2.ChatUser
import chat.firestore.toFirestoreUser
import com.google.firebase.firestore.FirebaseFirestore

class UserWriter(private val firestore: FirebaseFirestore) {

    fun saveUser(
        chatId: String,
        user: ChatUser,
        safeChatCollection: String
    ) {
        firestore.collection(safeChatCollection)
            .document(chatId)
            .collection("users")
            .document(user.id)
            .set(user.toFirestoreUser())
    }
}
