/*
 * Serializable arguments for the feedback acknowledgment screen, built from a rating ticket
 * action.
 */
package acknowledgments

import java.io.Serializable

data class FeedbackAcknowledgmentsArguments(
    val action: String,
    val helpUrl: String?,
    val isDropOff: Boolean
) : Serializable
