/*
 * Holds the session's actions in a set. Each save and read takes the set's lock, so calls from
 * several threads don't overlap.
 */
package useractions

/** Keeps the rider's actions of this session in memory. */
class UserActionStore : UserActionReader, UserActionSaver, useraction.UserActionLoader {

    private val actions = mutableSetOf<UserAction>()

    override fun save(action: UserAction) {
        synchronized(actions) { actions.add(action) }
    }

    override fun hasDone(action: UserAction): Boolean = synchronized(actions) { action in actions }

    /**
     * Returns the first saved action of the kind, in the order the actions were saved.
     */
    override fun <T : Any> load(kind: kotlin.reflect.KClass<T>): T? =
        synchronized(actions) { actions.firstOrNull { kind.isInstance(it) }?.let { kind.java.cast(it) } }
}
