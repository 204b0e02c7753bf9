/*
 * List item that toJourneyItem builds for DROP_OFF states, with the tag flag.
 */
package app.journey6

import app.journey.state3.QuaneVan

data class JourneyDropoff(
	override val state: QuaneVan,
	override val showWorkProfileTag: Boolean
) : JourneyItem
