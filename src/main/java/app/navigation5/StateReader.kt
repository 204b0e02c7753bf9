/*
 * Read side of the store: takes destination info for a screen-journey pair.
 */
package app.navigation5

import presentation.base.StatefulScreen
import kotlin.reflect.KClass

interface StateReader {
    fun <STATE: AppLinkDestinationInfo> takeState(viewJourneyPair: Pair<KClass<out StatefulScreen>, String>): STATE?
}
