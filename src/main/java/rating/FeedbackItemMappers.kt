package rating

import app.ui.TextResource
import ratingfeedback.FeedbackItem

// The server's reasons as the sheet's elements: items with choices become a dropdown, the rest a
// single selectable reason; all start unselected.
fun FeedbackItem.toFeedbackElement(): RatingReasonElement =
    choices?.takeIf { it.isNotEmpty() }?.let { choices ->
        RatingDropdownElement(
            reasonKey = key,
            reasonDescription = TextResource(text),
            options = choices.map { RatingDropdownElement.RatingDropdownOption(it.key, TextResource(it.text), false) },
        )
    } ?: RatingFeedbackElementUI(reasonDescription = TextResource(text), reasonKey = key)
