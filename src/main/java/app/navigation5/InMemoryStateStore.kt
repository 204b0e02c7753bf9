/*
 * Keeps destination info in memory, keyed by screen class and journey string, and acts as both
 * writer and reader.
 */
package app.navigation5

import presentation.base.StatefulScreen
import kotlin.reflect.KClass

open class InMemoryStateStore : StateWriter, StateReader {

    private val states = HashMap<Pair<KClass<out StatefulScreen>, String>, AppLinkDestinationInfo>()

    @Suppress("UNCHECKED_CAST")
    override fun <STATE : AppLinkDestinationInfo> takeState(viewJourneyPair: Pair<KClass<out StatefulScreen>, String>): STATE? {
        // Removing the entry means each saved state can be read once; a later take for the same
        // pair returns null.
        return states.remove(viewJourneyPair) as? STATE
    }

    override fun saveState(viewJourneyPair: Pair<KClass<out StatefulScreen>, String>, action: AppLinkDestinationInfo) {
        states[viewJourneyPair] = action
    }

}
