/*
 * Copies each value a flow emits into PickerState.isScrolling; any value that is not a Boolean
 * fails the cast.
 */
package picker

import kotlinx.coroutines.flow.FlowCollector

class ScrollCollector<T>(private val state: PickerState) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collectScrolling(value as Boolean)
    }
    suspend fun collectScrolling(value: Boolean) {
        state.isScrolling = value
    }
}
