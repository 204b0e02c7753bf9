package components.suggestions

/** The rows of the address search's list. */
sealed class SuggestionListItem {
    /** The header row that offers to choose the place on the map. */
    object SuggestionTitleItem : SuggestionListItem()
    object EmptyItem : SuggestionListItem()
    data class ErrorItem(val value: String) : SuggestionListItem()
    /** Shown when the suggestions could not be loaded. */
    object SeeMoreItem : SuggestionListItem()
    data class LocationSuggestionItem(val element: LocationElement) : SuggestionListItem()
}
