/*
 * Holds one titled value line of a progress breakdown.
 */
package loyalty.views

data class BreakdownEntry(
    val title: String,
    val value: String,
)
