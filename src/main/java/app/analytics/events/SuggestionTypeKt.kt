package app.analytics.events

import com.cydaza.rider.domain.suggestion.SuggestedLocation
import components.suggestions.LocationElement

/** The kind of row a suggestion shows as: the rider's home, work or a saved place, else a plain address. */
fun SuggestedLocation.toSuggestionType(): LocationElement.Kind = when {
    isHome() -> LocationElement.Kind.Home
    isWork() -> LocationElement.Kind.Work
    isFavorite() -> LocationElement.Kind.Favorite
    else -> LocationElement.Kind.Default
}
