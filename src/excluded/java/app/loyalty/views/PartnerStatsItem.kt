package app.loyalty.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * User interface stats item component for partner detail list.
 *
 * Provides a lazy item scope implementation for displaying the partner name
 * and title extracted from the loyalty partner detail.
 *
 * @property state Current loyalty partner detail state containing partner information
 */
internal class PartnerStatsItem(private val state: LoyaltyPartnerDetailState) {

    /**
     * Renders the partner name and title item in the lazy column.
     *
     * Delegates to showHeaderText for implementation.
     */
    @Composable
    fun LazyItemScope.render() {
        // Name and title both come from the same state object, so they always describe one partner
        // and are passed unchanged.
        showHeaderText(state.name, state.title)
    }
}
