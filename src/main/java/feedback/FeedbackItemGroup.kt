package feedback

import ratingfeedback.FeedbackItem

/** The reasons offered for one rating level ("bad", "regular" or "excellent"), with the server's link to report a problem, if any. */
data class FeedbackItemGroup(val ratingType: String, val items: List<FeedbackItem>, val comment: String? = null) {
    val isBad: Boolean get() = ratingType == "bad"
    val isRegular: Boolean get() = ratingType == "regular"
    val isExcellent: Boolean get() = ratingType == "excellent"
}
