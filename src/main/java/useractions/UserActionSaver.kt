/*
 * Records an action the rider did; UserActionStore keeps it for the session.
 */
package useractions

interface UserActionSaver {
    fun save(action: UserAction)
}
