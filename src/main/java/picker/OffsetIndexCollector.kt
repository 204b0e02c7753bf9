/*
 * Forwards each value plus offset, modulo count. For example, 9 with offset 1 and count 5 gives 0.
 */
package picker

import kotlinx.coroutines.flow.FlowCollector

internal class OffsetIndexCollector(
    private val collector: FlowCollector<Int>,
    private val offset: Int,
    private val count: Int,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        collector.emit((value + offset).rem(count))
    }
}
