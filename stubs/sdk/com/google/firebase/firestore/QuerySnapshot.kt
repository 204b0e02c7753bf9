// Stand-in for Firestore's snapshots (see FirebaseFirestore): a query's documents and what changed
// since the listener's last snapshot.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    val documents: List<DocumentSnapshot>,
    val documentChanges: List<DocumentChange>,
)

open class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    @Suppress("UNCHECKED_CAST")
    open val data: Map<String, Any>?
        get() = fields as Map<String, Any>?
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields) {
    override val data: Map<String, Any>
        get() = super.data!!
}

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

/** Values the store fills in itself when a document is written. */
object FieldValue {
    internal val SERVER_TIMESTAMP = Any()

    @JvmStatic
    fun serverTimestamp(): Any = SERVER_TIMESTAMP
}
