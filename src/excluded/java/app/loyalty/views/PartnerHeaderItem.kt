package app.loyalty.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * User interface header item component for partner detail list.
 *
 * Provides a lazy item scope implementation for displaying the loyalty partner
 * header image.
 *
 * @property state Current loyalty partner detail state containing partner information
 * @property backgroundColor Color value passed to the header image
 */
internal class PartnerHeaderItem(private val state: LoyaltyPartnerDetailState, private val backgroundColor: Long) {

    /**
     * Renders the partner header item in the lazy column.
     *
     * Delegates to showHeaderImage for implementation.
     */
    @Composable
    fun LazyItemScope.render() {
        // The Long color is forwarded as is, with no conversion here, and the image is read from
        // the state given at construction.
        showHeaderImage(state.headerImage, backgroundColor)
    }
}
