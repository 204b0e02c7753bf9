/*
 * Converts feedback data models into rating UI elements. An item whose reasons list is non-empty
 * becomes a dropdown of options, and a null or empty list yields a single reason element instead;
 * every element produced starts unselected.
 */
package rating

import feedback.FeedbackItem
import feedback.FeedbackReason
import app.ui.TextResource

/**
 * Each option reuses the reason's key as its element id and wraps its title resource id for
 * display.
 */
fun FeedbackReason.toReasonElement(): RatingDropdownElement.RatingDropdownOption =
    RatingDropdownElement.RatingDropdownOption(
        elementId = key,
        value = TextResource(titleResId),
        selected = false,
    )

// Items with sub-reasons become a dropdown, the rest a single selectable reason.
fun FeedbackItem.toFeedbackElement(): RatingReasonElement =
    reasons?.takeIf { it.isNotEmpty() }?.let { reasons ->
        RatingDropdownElement(
            elementId = key,
            title = TextResource(titleResId),
            reasons = reasons.map { it.toReasonElement() }
        )
    } ?: RatingFeedbackElementUI(
        reasonDescription = TextResource(titleResId),
        reasonKey = key,
        selected = false,
        shouldShowTips = shouldShowTips,
    )
