/*
 * Pairs a search query with the label options returned for it.
 */
package app.zensaro

import com.cydaza.rider.domain.estimate.JourneyLabelOption

data class SearchLabelsResult(val query: String, val results: List<JourneyLabelOption>)
