/*
 * Streams a chat room's users subcollection and reports the whole parsed user list on every
 * snapshot. A document is skipped when its data or its parsed user is null, and a null snapshot
 * reports an empty list.
 */
package app.chat.firestore

import app.chat2.ChatUser
import chat.firestore.fromFirestoreUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import hermes.chat2.ChatRoom

class UserListener(private val firestore: FirebaseFirestore) {

    fun listenForUsers(
        chatRoom: ChatRoom,
        chatCollection: String,
        onUsersChanged: (List<ChatUser>) -> Unit,
    ): ListenerRegistration = firestore.collection(chatCollection)
        .document(chatRoom.chatRoomId)
        .collection("users")
        .addSnapshotListener { snapshots, _ ->
            val chatUsers = (snapshots?.documents ?: emptyList())
                .mapNotNull { it.data?.fromFirestoreUser() }
            onUsersChanged(chatUsers)
        }

}
