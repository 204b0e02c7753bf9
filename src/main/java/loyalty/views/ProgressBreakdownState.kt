/*
 * Holds a titled list of entries for a progress breakdown.
 */
package loyalty.views

import kotlinx.collections.immutable.ImmutableList

data class ProgressBreakdownState(
    val title: String,
    val entries: ImmutableList<BreakdownEntry>,
)
