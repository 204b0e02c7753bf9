package pricing

import com.cydaza.rider.domain.estimate.SupplementType

/** One row of a journey's price: its title, the formatted amount and the supplement it stands for. */
data class PriceRow(
    val title: String,
    val content: String? = null,
    val type: SupplementType,
    val description: String? = null,
    val isVisible: Boolean = true,
    val isFeatured: Boolean = false,
)
