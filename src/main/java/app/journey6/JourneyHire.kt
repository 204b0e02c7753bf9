/*
 * List item that toJourneyItem builds for HIRE states, with the tag flag.
 */
package app.journey6

import app.journey.state3.QuaneVan

data class JourneyHire(
	override val state: QuaneVan,
	override val showWorkProfileTag: Boolean
) : JourneyItem
