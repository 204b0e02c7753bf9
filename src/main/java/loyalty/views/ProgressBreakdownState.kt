package loyalty.views

import xh0.f

/**
 * State for a progress breakdown: a title and its entries.
 */
data class ProgressBreakdownState(
    val title: String,
    val entries: f<BreakdownEntry>,
)
