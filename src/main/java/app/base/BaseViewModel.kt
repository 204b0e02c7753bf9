package app.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import viewmodel.StatefulViewModel

/**
 * The view-model base that hands out its state and events as `state` and `events` (the challenges
 * screen's); the rest is StatefulViewModel's.
 */
abstract class BaseViewModel<S, E>(initialState: S) : StatefulViewModel<S, E>(initialState) {
    val state: StateFlow<S> = createState()
    val events: Flow<E> = createEvents()
}
