/*
 * One list item type shared by DRIVER_CANCEL, NO_SHOW and RIDER_CANCEL states.
 */
package app.journey6

import app.journey.state3.QuaneVan

data class JourneyError(
	override val state: QuaneVan,
	override val showWorkProfileTag: Boolean
) : JourneyItem
