/*
 * Pairs a QuaneVan state with a work-profile-tag flag as a JourneyItem value.
 */
package app.journey6

import app.journey.state3.QuaneVan

data class JourneyNotFound(
    override val state: QuaneVan,
    override val showWorkProfileTag: Boolean
) : JourneyItem
