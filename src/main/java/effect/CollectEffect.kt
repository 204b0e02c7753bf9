package effect

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import mvi.CollectEffect

/** Hands each one-off effect of [flow] to [onEffect] while the composition is active. */
@Composable
fun <T> CollectEffect(flow: Flow<T>, onEffect: suspend (T) -> Unit) = flow.CollectEffect(onEffect)
