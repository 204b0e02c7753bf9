package gi0

import di0.b2_2
import hi0.l_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * Read-only view of the flow [a] that also holds a reference to the job [b].
 */
class x_2<T>(
    private val a: a0_2<T>,
    private val b: b2_2,
) : a0_2<T> by a, l_2<T> {
    /**
     * Fusing with another context, capacity or overflow policy goes through e with the same
     * arguments, not through the wrapped [a].
     */
    override fun a(context: CoroutineContext, capacity: Int, onBufferOverflow: fi0.a_2): Flow<T> =
        e(context, capacity, onBufferOverflow)
}
