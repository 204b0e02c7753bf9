/*
 * Write side of the store: saves destination info under a screen-journey pair.
 */
package app.navigation5

import presentation.base.StatefulScreen
import kotlin.reflect.KClass

interface StateWriter {
    fun saveState(viewJourneyPair: Pair<KClass<out StatefulScreen>, String>, action: AppLinkDestinationInfo)
}
