package gi0

import di0.b2_2
import hi0.l_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of the state flow [a] that also holds a reference to the job [b].
 */
class y_2<T>(
    private val a: StateFlow<T>,
    private val b: b2_2,
) : StateFlow<T> by a, l_2<T> {
    /**
     * Fusing goes through d here, where x_2 uses e; the wrapped state flow [a] is never asked to
     * fuse.
     */
    override fun a(context: CoroutineContext, capacity: Int, onBufferOverflow: fi0.a_2): Flow<T> =
        d(context, capacity, onBufferOverflow)
}
