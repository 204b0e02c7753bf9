package app.coroutines2

import di0.k2_2
import kotlin.coroutines.CoroutineContext

/**
 * Supplies a scope and a context; implementations decide when each is created.
 */
interface CoroutineProvider {
    val scope: k2_2
    val context: CoroutineContext
}
