package feedback2

import ratingfeedback.FeedbackItem
import kotlinx.collections.immutable.toImmutableList

// An item with choices becomes a drop-down of chips, otherwise a single chip.
fun FeedbackItem.toFeedbackOption(): FeedbackOption {
    val choices = this.choices

    // Null and empty choices both give a plain chip, so an empty drop-down is never built.
    return if (choices.isNullOrEmpty()) {
        FeedbackOption.Chip(key, text, positive)
    } else {
        // Child chips take the parent's positive flag, not one of their own.
        val mappedChoices = choices.map { item ->
            FeedbackOption.Chip(item.key, item.text, positive)
        }
        FeedbackOption.DropDown(key, text, mappedChoices.toImmutableList())
    }
}
