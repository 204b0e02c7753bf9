/*
 * Holds pending ViewActions keyed by view class; removing one consumes it.
 */
package viewactions

import kotlin.reflect.KClass

interface ActionStore {

    fun <ACTION : ViewAction> removeAction(view : KClass<*>): ACTION?

    fun setAction(view : KClass<*>, action : ViewAction)
}
