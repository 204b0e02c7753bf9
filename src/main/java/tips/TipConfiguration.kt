/*
 * Groups a title, a description and the tip chips shown together.
 */
package tips

data class TipConfiguration(
    val title: String,
    val description: String,
    val tips: List<TipChip>,
    val isTipConsolidated: Boolean,
)
