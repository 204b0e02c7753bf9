package components.price

/** One row of a price breakdown: a concept and its price, shown in a [Style]; [isTotal] rows stand out. */
data class PriceBreakdown(
    val concept: String,
    val price: String,
    val isTotal: Boolean,
    val style: Style,
    val description: String?,
) {
    enum class Style { Primary, Featured, Discount }
}
