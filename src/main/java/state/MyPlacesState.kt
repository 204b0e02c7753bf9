package state

import domain.Location
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The saved places screen: what the list shows, and the saved places it was made from. */
data class MyPlacesState(
    val content: MyPlacesContent = MyPlacesContent(),
    val locations: List<Location> = emptyList(),
) {
    /** What MyPlacesList draws. */
    fun toViewData(): MyPlacesContent = content
}

/** The list's rows and which of loading, loaded or failed the list is in. */
data class MyPlacesContent(
    val items: ImmutableList<MyPlaceItem> = persistentListOf(),
    val isSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)

/** One saved place's row: its title (Home, Work or the name given) and its address. */
data class MyPlaceItem(val title: String, val address: String)

/** What the saved places screen tells the rider once: a place added, deleted or saved, or not found. */
sealed class MyPlacesEvent {
    data object Success : MyPlacesEvent()
    data object Delete : MyPlacesEvent()
    data object Save : MyPlacesEvent()
    data object NoLocation : MyPlacesEvent()
}
