package ratings

/** The rider's rating of a journey's driver: a score (bad, regular, excellent), a comment and the chosen reasons. */
data class DriverRating(
    val journeyId: String,
    val rating: String,
    val comment: String,
    val tagList: List<String>,
)
