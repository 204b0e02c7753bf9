package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The view-model base whose subclasses hand out their state and events under their own names
 * (`val state = createState()`, `val events = createEvents()`) and react to the screen's resume.
 */
abstract class StatefulViewModel<S, E>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    private val keptEvents = Channel<E>(Channel.BUFFERED)
    private val liveEvents = MutableSharedFlow<E>(extraBufferCapacity = 16)

    /** The view model's subscriptions; they end when it is cleared. */
    protected val disposables = CompositeDisposable()

    protected fun createState(): StateFlow<S> = mutableState.asStateFlow()

    protected fun createEvents(): Flow<E> = merge(keptEvents.receiveAsFlow(), liveEvents)

    protected fun currentState(): S = mutableState.value

    protected fun updateState(reducer: (S) -> S) {
        mutableState.value = reducer(mutableState.value)
    }

    /**
     * Sends a one-off event. One sent with [keepUntilCollected] waits for the screen to collect it
     * (as on the way back from another screen); others reach only a screen that is collecting.
     */
    protected fun emitEvent(event: E, keepUntilCollected: Boolean = false) {
        if (keepUntilCollected) keptEvents.trySend(event) else liveEvents.tryEmit(event)
    }

    /** The screen is shown again. */
    open fun onResume() {}

    override fun onCleared() {
        disposables.clear()
    }
}
