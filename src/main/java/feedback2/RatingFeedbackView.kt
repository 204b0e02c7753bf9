/*
 * Screen contract the presenter calls to draw the current rating dropdown.
 */
package feedback2

import presentation.base.StatefulScreen
import rating.RatingDropdownElement

interface RatingFeedbackView : StatefulScreen {
    fun render(ratingFeedback: RatingDropdownElement)
}
