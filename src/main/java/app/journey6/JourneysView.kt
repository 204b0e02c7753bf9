/*
 * Screen contract the presenter drives: toolbar title, paged journey list and StatefulScreen
 * state.
 */
package app.journey6

import presentation.base.StatefulScreen

interface JourneysView : StatefulScreen {
	fun showToolbarTitle(toolbarTitle: String)
	fun showJourneys(journeys: List<JourneyIdProvider>, pageNumber: Int, totalPages: Int)
}
