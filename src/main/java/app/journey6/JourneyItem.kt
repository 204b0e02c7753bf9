/*
 * Common shape of state-based list items; their journey id comes from the QuaneVan.
 */
package app.journey6

import app.journey.state3.QuaneVan

interface JourneyItem: JourneyIdProvider {
	val state: QuaneVan
	val showWorkProfileTag: Boolean
	override fun getJourneyId(): String = state.journeyId
}
