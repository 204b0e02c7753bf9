/*
 * Exposes a main-thread dispatcher as scope and a general coroutine context for callers.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

interface CoroutineProvider {
    val scope: MainCoroutineDispatcher
    val context: CoroutineContext
}
