package app.drivercancel

import feedback.FeedbackPromptAction
import cancellation.CancelActionInfo

fun CancelActionInfo.toButtonStyle(): FeedbackPromptAction {
    // Matching is exact and case-sensitive; any other style string, such as "Primary", falls back
    // to Secondary.
    return when (style) {
        "primary" -> FeedbackPromptAction.Primary(
            text = text,
            id = actionId,
            url = actionUrl
        )

        "destructive" -> FeedbackPromptAction.Destructive(
            text = text,
            id = actionId,
            url = actionUrl
        )

        "link" -> FeedbackPromptAction.Link(
            text = text,
            id = actionId,
            url = actionUrl
        )

        else -> FeedbackPromptAction.Secondary(
            text = text,
            id = actionId,
            url = actionUrl
        )
    }
}
