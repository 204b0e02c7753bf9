package mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/** The state a screen draws. */
interface ViewState

typealias UiEvent = viewmodel.UiEvent

/** Hands each one-off effect of this flow to [onEffect] while the composition is active. */
@Composable
fun <T> Flow<T>.CollectEffect(onEffect: suspend (T) -> Unit) {
    LaunchedEffect(this) { collect { onEffect(it) } }
}
