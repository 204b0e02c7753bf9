/*
 * Collects page indices from a flow, writing each emitted value into the shared MutableIntState
 * that Compose readers observe.
 */
package loyalty.views

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class PageIndexUpdater<T>(private val state: MutableIntState) : FlowCollector<Int> {

    suspend fun updateIndex(updatedPageIndex: Int) {
        state.intValue = updatedPageIndex
    }

    override suspend fun emit(value: Int) = updateIndex(value)
}
