package sp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import io.reactivex.Observable

/** Hands each effect the observable sends to [onEffect] while the caller is in composition. */
@Composable
fun <E : Any> Observable<E>.bindEffect(onEffect: (E) -> Unit) {
    val handle by rememberUpdatedState(onEffect)
    DisposableEffect(this) {
        val disposable = subscribe { handle(it) }
        onDispose { disposable.dispose() }
    }
}
