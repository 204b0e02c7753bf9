package app.loyalty.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * User interface action item component for partner detail list.
 *
 * Provides a lazy item scope implementation for displaying the loyalty partner code
 * together with an action.
 *
 * @property state Current loyalty partner detail state containing code information
 * @property onActionClick Callback executed when the action button is clicked
 */
internal class PartnerActionItem(private val state: LoyaltyPartnerDetailState, private val onActionClick: () -> Unit) {

    /**
     * Renders the code display item in the lazy column.
     *
     * The code must be present; the action is enabled when the state has a code action.
     */
    @Composable
    fun LazyItemScope.render() {
        // The !! throws NullPointerException when code is null, so add this item only for states
        // that hold a code.
        val code = state.code!!
        // The action is enabled exactly when codeAction is non-null, and its value is not
        // otherwise read.
        showCodeDisplay(code, state.codeAction != null, onActionClick)
    }
}
