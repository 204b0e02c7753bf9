/*
 * Keeps at most one action per view class in a HashMap. Setting an action replaces the old one,
 * and removeAction returns null when none is stored.
 */
package viewactions

import kotlin.reflect.KClass

class MapActionStore : ActionStore {

    private val actions = hashMapOf<KClass<out Any>, ViewAction>()

    override fun <ACTION : ViewAction> removeAction(view: KClass<*>): ACTION? =
        actions.remove(view) as? ACTION

    override fun setAction(view: KClass<*>, action: ViewAction) {
        actions[view] = action
    }
}
