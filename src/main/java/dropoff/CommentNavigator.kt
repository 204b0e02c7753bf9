/*
 * Declares two navigation actions: opening the comment editor with an optional existing comment,
 * and showing rating feedback options that report the chosen element through a callback.
 */
package dropoff

import rating.RatingDropdownElement

interface CommentNavigator {
    fun openAddComment(comment: String?)

    fun showRatingFeedback(ratingFeedback: RatingDropdownElement,
                           journeyId: String,
                           rating: String,
                           comment: String?,
                           onSendClick: (RatingDropdownElement) -> Unit)
}
