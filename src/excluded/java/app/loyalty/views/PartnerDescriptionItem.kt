package app.loyalty.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * User interface description item component for partner detail list.
 *
 * Provides a lazy item scope implementation for displaying the partner code as a QR display.
 *
 * @property state Current loyalty partner detail state containing the code
 */
internal class PartnerDescriptionItem(private val state: LoyaltyPartnerDetailState) {

    /**
     * Renders the partner code QR display in the lazy column.
     *
     * Delegates to showQrDisplay with the code, which must be present.
     */
    @Composable
    fun LazyItemScope.render() {
        // The !! throws NullPointerException if the state has no code, so this item must only be
        // listed when one exists.
        val s = state.code!!
        showQrDisplay(s)
    }
}
