package rating

/** The rating row of a previous journey: a prompt to rate it, or the rating it was given. */
data class RatingItem(
    val title: String? = null,
    val subtitle: String? = null,
)
