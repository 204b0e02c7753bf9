/*
 * Keeps the current identity behind a fair read-write lock and notifies listeners when a new
 * identity differs from the previous one. Edits start from a snapshot taken by edit(), build up in
 * the editor's own fields, and reach the store only when commit() passes a freshly built Identity
 * to setIdentity. Listeners are called after the write lock is released, on a copy of the listener
 * set.
 */
package app.analytics

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class IdentityStoreImpl : IdentityStore {
    private val lock = ReentrantReadWriteLock(true)

    private var identity = Identity()
    private val identityLock = Object()
    private val listeners = mutableSetOf<((Identity) -> Unit)>()

    override fun edit(): IdentityStore.IdentityEditor = IdentityEditorImpl(getIdentity(), this)

    /**
     * The old value is read before the write and compared by data-class equality afterwards, so
     * committing an unchanged identity notifies no listener.
     */
    override fun setIdentity(identity: Identity) {
        val oldIdentity = getIdentity()
        lock.write {
            this.identity = identity
        }
        if (identity != oldIdentity) {
            // The set is copied under identityLock and the copy is iterated after the lock is
            // released, so a listener that changes the set does not disturb the loop.
            val subscribers = synchronized(identityLock) { listeners.toSet() }
            subscribers.forEach { it(identity) }
        }
    }

    fun getIdentity(): Identity = lock.read {
        identity
    }

    /**
     * Changes stay in this editor until commit; two editors opened from the same snapshot do not
     * see each other's changes, and the last commit replaces the whole identity.
     */
    private class IdentityEditorImpl(identity: Identity, private val store: IdentityStoreImpl) : IdentityStore.IdentityEditor {

        private var userId: String? = identity.userId
        private var deviceId: String? = identity.deviceId
        private var userProperties: Map<String, Any> = identity.userProperties

        override fun setUserId(userId: String?): IdentityStore.IdentityEditor {
            this.userId = userId
            return this
        }

        override fun setDeviceId(deviceId: String?): IdentityStore.IdentityEditor {
            this.deviceId = deviceId
            return this
        }

        /**
         * Copies the properties and applies each action by key: $set adds or overwrites entries,
         * $unset removes the listed keys and ignores their values, $clearAll empties the map, and
         * any other key is ignored. Actions run in the map's iteration order, so starting from
         * {a=1}, the actions $set {b=2} then $clearAll give {}, while $clearAll then $set {b=2}
         * give {b=2}.
         */
        override fun applyActions(actions: Map<String, Map<String, Any>>): IdentityStore.IdentityEditor {
            userProperties = userProperties.toMutableMap()
                .apply {
                    actions.forEach {
                        when (it.key) {
                            "\$set" -> putAll(it.value)
                            "\$unset" -> it.value.forEach { action -> remove(action.key) }
                            "\$clearAll" -> clear()
                        }
                    }
                }

            return this
        }

        /**
         * Builds a new Identity from the edited fields and hands it to the store, which notifies
         * listeners only if it differs from the stored identity.
         */
        override fun commit() {
            val identity = Identity(
                userId,
                deviceId,
                userProperties
            )
            store.setIdentity(identity)
        }
    }
}
