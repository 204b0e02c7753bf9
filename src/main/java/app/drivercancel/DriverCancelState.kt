/*
 * Immutable view state for the driver-cancel screen: an image URL or default-image flag, title,
 * description and ordered action buttons.
 */
package app.drivercancel

import feedback.FeedbackPromptActionData as FeedbackPromptAction
import presentation.ViewState
import kotlinx.collections.immutable.persistentListOf

data class DriverCancelState(
    val imageUrl: String? = null,
    val useDefaultImage: Boolean = false,
    val title: String? = null,
    val description: String? = null,
    val actions: List<FeedbackPromptAction> = persistentListOf()
) : ViewState
