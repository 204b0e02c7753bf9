/*
 * UI state for one tip option; chips default to enabled and not loading.
 */
package tips

data class TipChip(
    val value: Int,
    val valueFormatted: String,
    val isSelected: Boolean,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true
)
