package presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import reactive.DisposableBag

/** A screen's view model: its state as a flow, one-off actions for the view, and its Rx work held until it is cleared. */
abstract class BaseViewModel<S, A>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    private val actions = Channel<A>(Channel.BUFFERED)

    val viewState: StateFlow<S> get() = mutableState

    val state: S get() = mutableState.value

    protected fun currentState(): S = mutableState.value

    val events: Flow<A> = actions.receiveAsFlow()

    protected val disposables = DisposableBag()

    protected fun updateState(reducer: (S) -> S) {
        mutableState.value = reducer(mutableState.value)
    }

    protected fun sendAction(action: A) {
        actions.trySend(action)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
