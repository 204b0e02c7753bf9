/*
 * Keeps one Analytics object per instance name, created on the first request for that name and
 * returned on every later one; each object owns its own identity store and buffered event channel.
 */
package app.analytics

class Analytics private constructor() {

    val identityStore: IdentityStore = IdentityStoreImpl()
    val eventChannel: EventChannel = BufferedEventChannel()

    companion object {
        private val instances: MutableMap<String, Analytics> = mutableMapOf()
        private val lock = Object()

        @JvmStatic
        fun getInstance(instanceName: String): Analytics {
            // Lookup and insertion share one lock, so concurrent callers asking for the same name
            // get the same object.
            synchronized(lock) {
                return instances[instanceName] ?: Analytics().also {
                    instances[instanceName] = it
                }
            }
        }
    }
}
