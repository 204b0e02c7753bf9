package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow in owner's lifecycle scope, handing each value to onEach. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, onEach: (T) -> Unit) {
    owner.lifecycleScope.launch { collect { onEach(it) } }
}
