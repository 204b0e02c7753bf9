/*
 * Immutable view state for the location picker list, where every field has a default so a bare
 * constructor gives the starting state.
 */
package location.list

import components.suggestions.SuggestionItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import screen.ScreenConfig
import ui.ViewState

data class LocationPickerListState(
    val screenConfig: ScreenConfig = ScreenConfig.Intermediate,
    val query: String = "",
    val mapOptionEnabled: Boolean = false,
    val suggestions: ImmutableList<SuggestionItem> =
        persistentListOf(
            SuggestionItem.ErrorItem("")
        ),
    val isPoweredByGoogle: Boolean = false,
) : ViewState
