/*
 * Supplies Dispatchers.Main as scope and Dispatchers.IO as context, each looked up on first read
 * and then reused.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class DefaultCoroutineProvider : CoroutineProvider {
    private val contextLazy = lazy { Dispatchers.IO }
    private val dispatcherLazy = lazy { Dispatchers.Default }
    /**
     * Main is resolved only when scope is first read.
     */
    private val scopeLazy = lazy { Dispatchers.Main }

    override val scope: MainCoroutineDispatcher
        get() = scopeLazy.value
    override val context: CoroutineContext
        get() = contextLazy.value
}
