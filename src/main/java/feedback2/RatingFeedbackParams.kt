/*
 * Carries the journey id, rating, optional comment and dropdown handed to the feedback screen.
 */
package feedback2

import app.viewstate.ViewState
import rating.RatingDropdownElement

class RatingFeedbackParams(
    val ratingFeedback: RatingDropdownElement,
    val journeyId: String,
    val rating: String,
    val comment: String?,
) : ViewState
