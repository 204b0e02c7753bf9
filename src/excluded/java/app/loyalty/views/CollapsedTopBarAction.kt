package app.loyalty.views

import androidx.compose.runtime.Composable
import app.dismiss.BackIconButton

/**
 * User interface action component for collapsed top app bar.
 *
 * Provides a back button action for the collapsed top app bar.
 *
 * @property onBackClick Callback executed when the back button is clicked
 */
internal class CollapsedTopBarAction(private val onBackClick: () -> Unit) {

    /**
     * Renders the collapsed top bar back button action.
     */
    @Composable
    fun render() {
        // The stored callback goes straight to the button, and this class adds no click behaviour
        // of its own.
        BackIconButton(
            onClick = onBackClick
        )
    }
}
