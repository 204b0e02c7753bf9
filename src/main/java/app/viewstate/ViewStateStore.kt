/*
 * Write side paired with ViewStateSource, storing one state per view class.
 */
package app.viewstate

import kotlin.reflect.KClass

interface ViewStateStore {

    fun saveState(view: KClass<*>, viewState: ViewState)
}
