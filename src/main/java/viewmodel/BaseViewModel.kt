package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** A screen's view model: one state that the screen collects, and one-off events it handles. */
abstract class BaseViewModel<S, E>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    private val eventChannel = Channel<E>(Channel.BUFFERED)

    val viewState: StateFlow<S> get() = mutableState

    val state: S get() = mutableState.value

    val events: Flow<E> = eventChannel.receiveAsFlow()

    private val subscriptions = CompositeDisposable()

    /** Sets the state that [block] makes of the current one (its receiver and argument), and gives it back. */
    protected fun updateState(block: S.(S) -> S): S {
        mutableState.value = mutableState.value.let { it.block(it) }
        return mutableState.value
    }

    /** Keeps the subscription until the view model is cleared. */
    protected fun Disposable.track(): Disposable = also { subscriptions.add(it) }

    override fun onCleared() {
        subscriptions.clear()
    }

    /** Keeps the subscription until the view model is cleared (as track). */
    protected fun Disposable.addToDisposables() {
        subscriptions.add(this)
    }

    protected fun sendEvent(event: E) {
        eventChannel.trySend(event)
    }

    protected fun setState(state: S) {
        mutableState.value = state
    }

    protected fun setState(reducer: (S) -> S) = setState(reducer(mutableState.value))

    protected fun currentState(): S = mutableState.value

    protected fun compositeDisposable(): CompositeDisposable = subscriptions

    /** The view model's subscriptions; they end when it is cleared. */
    protected val disposables: CompositeDisposable get() = subscriptions
}
