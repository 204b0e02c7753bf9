/*
 * List item that toJourneyItem builds for ARRIVED states, with the tag flag.
 */
package app.journey6

import app.journey.state3.QuaneVan

data class JourneyArrived(
	override val state: QuaneVan,
	override val showWorkProfileTag: Boolean
) : JourneyItem
