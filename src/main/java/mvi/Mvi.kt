package mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The state a screen draws (the view states the view models keep). */
typealias ViewState = app.viewstate.ViewState

typealias UiEvent = viewmodel.UiEvent

/** Hands each one-off effect of this flow to [onEffect] while the composition is active. */
@Composable
fun <T> Flow<T>.CollectEffect(onEffect: suspend (T) -> Unit) {
    LaunchedEffect(this) { collect { onEffect(it) } }
}

/** Hands each one-off event of this flow to [onEvent] while [fragment]'s view exists. */
fun <T> Flow<T>.observeEvents(fragment: Fragment, onEvent: (T) -> Unit) {
    fragment.viewLifecycleOwner.lifecycleScope.launch { collect { onEvent(it) } }
}
