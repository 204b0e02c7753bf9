package app.loyalty.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * User interface footer item component for partner detail list.
 *
 * Provides a lazy item scope implementation for displaying the terms and conditions
 * footer link at the bottom of the partner detail list.
 *
 * @property onTermsClick Callback executed when the footer link is clicked
 */
internal class PartnerFooterItem(private val onTermsClick: () -> Unit) {

    /**
     * Renders the terms and conditions footer item in the lazy column.
     *
     * Delegates to showTermsAndConditionsLink for implementation.
     */
    @Composable
    fun LazyItemScope.render() {
        // The callback is forwarded unchanged, and this footer holds no state, so it renders the
        // same for every partner.
        showTermsAndConditionsLink(onTermsClick)
    }
}
