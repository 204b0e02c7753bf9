package app.feedback.acknowledgments

import presentation.base.StatefulScreen

/**
 * The presenter calls dismissScreen after Close and after opening the help link.
 */
interface FeedbackAcknowledgmentsView : StatefulScreen {
    /** Hide the feedback acknowledgments UI. */
    fun dismissScreen()
}
