/*
 * Writes each value a flow emits into the shared PickerState's index; non-Int values fail the
 * cast.
 */
package picker

import kotlinx.coroutines.flow.FlowCollector

class IndexCollector<T>(private val state: PickerState) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collectFirstIndex(value as Int)
    }

    suspend fun collectFirstIndex(firstIndex: Int) {
        state.index = firstIndex
    }
}
