package app.myplaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import viewmodel.StatefulViewModel as BaseViewModel
import state.MyPlacesEvent
import state.MyPlacesState

/**
 * The contract for the My Places screen model. It extends the stateful base with MyPlacesState and
 * MyPlacesEvent and starts from a default MyPlacesState unless one is given. Subclasses expose the
 * state and an event flow and handle loading and each user action.
 */
abstract class MyPlacesViewModel(
    initialState: MyPlacesState = MyPlacesState()
) : BaseViewModel<MyPlacesState, MyPlacesEvent>(initialState) {
    abstract val state: StateFlow<MyPlacesState>
    abstract val events: Flow<MyPlacesEvent>
    abstract fun loadPlaces()

    abstract fun onAddPlaceClick()

    abstract fun onRetryClick()

    abstract fun onBackClick()

    abstract fun onPlaceClick(position: Int)

    abstract fun onDeletePlaceClick()
}
