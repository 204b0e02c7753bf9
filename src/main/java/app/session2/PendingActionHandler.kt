/*
 * Contract for storing a pending action per screen class and resolving which pending action runs
 * next.
 */
package app.session2

import app.journey.flow.PendingAction
import kotlin.reflect.KClass
import presentation.base.StatefulScreen

interface PendingActionHandler {

    fun storePendingAction(view: KClass<out StatefulScreen>, pendingAction: PendingAction)

    fun getPendingAction(): PendingAction

}
