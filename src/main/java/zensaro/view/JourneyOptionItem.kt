/*
 * Closed set of rows the journey label list can show: two singleton markers, plus rows holding an
 * option, a title or a query.
 */
package zensaro.view

import com.cydaza.rider.domain.estimate.JourneyLabelOption

sealed class JourneyOptionItem {
    object NoResults : JourneyOptionItem()
    object Loading : JourneyOptionItem()
    data class JourneyOptionLabel(val option: JourneyLabelOption) : JourneyOptionItem()
    data class Title(val title: String) : JourneyOptionItem()
    data class EmptyResults(val query: String) : JourneyOptionItem()
}
