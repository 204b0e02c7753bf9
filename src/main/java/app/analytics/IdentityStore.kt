/*
 * Contract for a store of the current identity, replaced whole by setIdentity or changed through
 * an editor whose setters return itself for chaining and finish with commit.
 */
package app.analytics

interface IdentityStore {

    fun edit(): IdentityEditor

    fun setIdentity(identity: Identity)

    interface IdentityEditor {

        fun setUserId(userId: String?): IdentityEditor

        fun setDeviceId(deviceId: String?): IdentityEditor

        fun applyActions(actions: Map<String, Map<String, Any>>): IdentityEditor

        fun commit()
    }
}
