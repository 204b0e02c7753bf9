// Stand-in for Firestore's queries (see FirebaseFirestore): a collection's documents, ordered by
// one field, read once or listened to.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val orderField: String?,
) {
    /**
     * Each call replaces the order field, unlike Firestore, where chained orderBy calls add
     * further sort keys; this stub also takes no direction.
     */
    fun orderBy(field: String): Query = Query(firestore, collectionPath, field)

    fun get(): Task<QuerySnapshot> {
        val source = TaskCompletionSource<QuerySnapshot>()
        firestore.onMain { source.setResult(QuerySnapshot(snapshotDocuments(), emptyList())) }
        return source.task
    }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(Listening(this, listener))

    /** The documents in the query's order; ordered by a field, those without it are left out, as Firestore does. */
    internal fun snapshotDocuments(): List<QueryDocumentSnapshot> {
        val documents = firestore.documents(collectionPath).map { (id, data) -> QueryDocumentSnapshot(id, data) }
        val field = orderField ?: return documents
        @Suppress("UNCHECKED_CAST")
        return documents.filter { it.data[field] != null }.sortedWith(compareBy { it.data[field] as Comparable<Any> })
    }

    internal class Listening(val query: Query, private val listener: EventListener<QuerySnapshot>) {
        fun deliver(changes: List<DocumentChange>) {
            if (query.firestore.isListening(this)) listener.onEvent(QuerySnapshot(query.snapshotDocuments(), changes), null)
        }
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, null) {

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, collectionPath, documentPath)
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    private val id: String,
) {
    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, "${this.collectionPath}/$id/$collectionPath")

    /** Replaces the document with these fields. */
    fun set(data: Any): Task<Void> {
        // Only a Map is accepted here: any other object fails this cast, unlike Firestore, which
        // also turns plain objects into fields.
        @Suppress("UNCHECKED_CAST")
        return firestore.write(collectionPath, id, data as Map<String, Any?>)
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)
