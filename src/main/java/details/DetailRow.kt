package details

/** One labelled row of a journey's service details (category, model, plate, driver). */
data class DetailRow(
    val title: String,
    val subtitle: String,
    val highlighted: Boolean = false,
)
