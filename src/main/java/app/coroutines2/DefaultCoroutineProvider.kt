package app.coroutines2

import di0.e1_2
import di0.k2_2
import kotlin.coroutines.CoroutineContext

class DefaultCoroutineProvider : CoroutineProvider {
    /**
     * Each lazy runs its factory once, on first read, and reuses the result.
     */
    private val contextLazy = lazy { e1_2.IO }
    private val dispatcherLazy = lazy { e1_2.Default }
    private val scopeLazy = lazy { e1_2.Main }

    override val scope: k2_2
        get() = scopeLazy.value
    override val context: CoroutineContext
        get() = contextLazy.value
}
