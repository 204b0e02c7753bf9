package app.loyalty.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * User interface name item component for partner detail list.
 *
 * Provides a lazy item scope implementation for displaying the partnership instructions
 * for a specific loyalty partner.
 *
 * @property instructions String containing partnership usage instructions
 */
internal class PartnerNameItem(private val instructions: String) {

    /**
     * Renders the partnership instructions item in the lazy column.
     *
     * Delegates to showPartnershipInstructions for implementation.
     */
    @Composable
    fun LazyItemScope.render() {
        // Only the instructions string is held, not the state, so an empty string is forwarded
        // without any check here.
        showPartnershipInstructions(instructions)
    }
}
