package dropoff

/**
 * Lists three rating levels, each with the lowercase score string it maps to.
 */
enum class RatingLevel(val ratingScore: String) {
    BAD("bad"),
    REGULAR("regular"),
    EXCELLENT("excellent")
}
