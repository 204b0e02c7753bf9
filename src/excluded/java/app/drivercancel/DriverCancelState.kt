package app.drivercancel

import feedback.FeedbackPromptAction
import presentation.ViewState

/**
 * Defaults make up the initial state the view model starts with.
 */
data class DriverCancelState(
    val imageUrl: String? = null,
    val useDefaultImage: Boolean = false,
    val title: String? = null,
    val description: String? = null,
    val actions: List<FeedbackPromptAction> = xh0.a_2.a()
) : ViewState
