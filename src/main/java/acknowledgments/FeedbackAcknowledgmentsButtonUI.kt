/*
 * Describes one acknowledgment button: its label string resource, its visual style and the action
 * a click reports.
 */
package acknowledgments

import androidx.annotation.StringRes

data class FeedbackAcknowledgmentsButtonUI(
    @StringRes val textResId: Int,
    val style: ButtonStyle,
    val action: FeedbackAcknowledgmentsButtonAction
) {
    sealed class FeedbackAcknowledgmentsButtonAction {
        data object OpenLink : FeedbackAcknowledgmentsButtonAction()
        data object Close : FeedbackAcknowledgmentsButtonAction()
    }

    /**
     * The dialog draws SECONDARY and TERTIARY with two different button components.
     */
    enum class ButtonStyle {
        SECONDARY, TERTIARY
    }
}
