/*
 * Maps a cancel action's style string to one of four prompt button kinds, copying its text, action
 * id and URL across unchanged.
 */
package app.drivercancel

import feedback.FeedbackPromptActionData as FeedbackPromptAction
import oob.CancelActionInfo

fun CancelActionInfo.toButtonStyle(): FeedbackPromptAction {
    // Matching is exact and case-sensitive, so any other value, such as "Primary", becomes a
    // Secondary button.
    return when (style) {
        "primary" -> FeedbackPromptAction.Primary(
            text = text,
            actionId = actionId,
            actionUrl = actionUrl
        )

        "destructive" -> FeedbackPromptAction.Destructive(
            text = text,
            actionId = actionId,
            actionUrl = actionUrl
        )

        "link" -> FeedbackPromptAction.Link(
            text = text,
            actionId = actionId,
            actionUrl = actionUrl
        )

        else -> FeedbackPromptAction.Secondary(
            text = text,
            actionId = actionId,
            actionUrl = actionUrl
        )
    }
}
