/*
 * Cold flow that subscribes to the wrapped flow through an OffsetIndexCollector on each collect,
 * so every upstream value arrives shifted by offset and wrapped into count.
 */
package picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OffsetIndexFlow(
    private val flow: Flow<Int>,
    private val offset: Int,
    private val count: Int,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(OffsetIndexCollector(
            collector,
            offset = offset,
            count = count,
        ))
    }
}
