package ratingfeedback

/** One reason the server offers for a rating level; with choices it opens a drop-down of them. */
data class FeedbackItem(
    val key: String,
    val text: String,
    val positive: Boolean,
    val choices: List<FeedbackItem>? = null,
)
