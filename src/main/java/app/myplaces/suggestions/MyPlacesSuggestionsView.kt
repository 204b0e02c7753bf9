/*
 * Lists what the suggestions presenter can ask its screen to do: set titles and hints, render
 * suggestion list items, show or hide progress and controls, and open bottom-sheet dialogs.
 */
package app.myplaces.suggestions

import androidx.annotation.StringRes
import bottomsheet.BottomSheetDialogConfiguration
import components.suggestions.SuggestionListItem as ChipDefaults
import kotlinx.collections.immutable.ImmutableList
import presentation.base.StatefulScreen

interface MyPlacesSuggestionsView : StatefulScreen {

    fun setScreenTitle(@StringRes screenTitle: Int)

    fun clearSearch()

    fun showLocations(locations: ImmutableList<ChipDefaults>)

    fun showLoadingIndicator()

    fun hideProgress()

    /**
     * The presenter runs navigation or selection in onHide, after the keyboard is gone.
     */
    fun hideKeyboard(onHide: () -> Unit = {})

    fun clearHint()

    fun showGoogleAttribution()

    fun showClearButton()

    fun setQueryText(text: String)

    fun showDialog(configuration: BottomSheetDialogConfiguration)

    fun setSearchBoxHint(@StringRes searchBoxHint: Int)
}
