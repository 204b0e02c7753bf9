/*
 * Keeps one screen's state in a StateFlow that subclasses change only through setState, and queues
 * one-off effects in a buffered channel that the screen reads as effects. When the view model is
 * cleared, onCleared disposes every subscription held in disposables.
 */
package mvi

import androidx.lifecycle.ViewModel
import disposal.DisposeBag
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** A screen's view model that reduces its state and sends one-off effects (MVI). */
abstract class BaseViewModel<S, E>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    private val effectChannel = Channel<E>(Channel.BUFFERED)

    /** The state the screen collects. */
    val uiState: StateFlow<S> get() = mutableState

    val state: S get() = mutableState.value

    /**
     * receiveAsFlow hands each effect to only one collector, so two collectors would split the
     * effects between them.
     */
    val effects: Flow<E> = effectChannel.receiveAsFlow()

    protected val disposables = DisposeBag()

    protected fun setState(reducer: (S) -> S) {
        mutableState.value = reducer(mutableState.value)
    }

    protected fun sendEffect(effect: E) {
        // trySend never suspends; if the buffer is full, the effect is not delivered.
        effectChannel.trySend(effect)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
