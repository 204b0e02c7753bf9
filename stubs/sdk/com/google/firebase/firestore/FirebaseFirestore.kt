// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore), which no registry
// here serves; the driver chat keeps its messages and users in it. A small working document store
// in memory, one per process: collections of documents (maps of fields) under slash-separated
// paths, ordered queries, one-off reads and snapshot listeners that hear every later write, each
// answer and snapshot delivered on the main thread as Firestore does. Written from the chat's calls.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.Timestamp

class FirebaseFirestore private constructor() {

    /** Documents by collection path, then by id, in insertion order. */
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val listeners = ArrayList<Query.Listening>()
    private val main = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun documents(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(collections) { collections[collectionPath]?.map { it.key to it.value }.orEmpty() }

    /** Writes a document (server timestamps take the time of the write) and tells the collection's listeners. */
    internal fun write(collectionPath: String, id: String, data: Map<String, Any?>): Task<Void> {
        val stored = data.mapValues { (_, value) -> if (value === FieldValue.SERVER_TIMESTAMP) Timestamp.now() else value }
        val existed = synchronized(collections) {
            collections.getOrPut(collectionPath) { LinkedHashMap() }.put(id, stored) != null
        }
        val type = if (existed) DocumentChange.Type.MODIFIED else DocumentChange.Type.ADDED
        synchronized(listeners) { listeners.filter { it.query.collectionPath == collectionPath } }
            .forEach { listening -> onMain { listening.deliver(listOf(DocumentChange(type, QueryDocumentSnapshot(id, stored)))) } }
        return TaskCompletionSource<Void>().also { source -> onMain { source.setResult(null) } }.task
    }

    internal fun listen(listening: Query.Listening): ListenerRegistration {
        synchronized(listeners) { listeners.add(listening) }
        onMain { listening.deliver(listening.query.snapshotDocuments().map { DocumentChange(DocumentChange.Type.ADDED, it) }) }
        return ListenerRegistration { synchronized(listeners) { listeners.remove(listening) } }
    }

    internal fun isListening(listening: Query.Listening) = synchronized(listeners) { listening in listeners }

    internal fun onMain(block: () -> Unit) {
        main.post(block)
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
