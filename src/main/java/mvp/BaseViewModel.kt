package mvp

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** A screen's view model: the state the screen collects and the one-off results it shows. */
abstract class BaseViewModel<S, R>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    private val results = Channel<R>(Channel.BUFFERED)
    private val subscriptions = CompositeDisposable()

    val state: StateFlow<S> get() = mutableState

    val events: Flow<R> = results.receiveAsFlow()

    protected fun updateState(state: S) {
        mutableState.value = state
    }

    protected fun currentState(): S = mutableState.value

    protected fun emitResult(result: R) {
        results.trySend(result)
    }

    protected fun disposables(): CompositeDisposable = subscriptions

    override fun onCleared() {
        subscriptions.clear()
    }
}
