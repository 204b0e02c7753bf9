package components.price

/** A price concept's explanation, shown when the rider taps its info icon. */
data class PriceBreakdownItem(
    val title: String,
    val description: String,
)
