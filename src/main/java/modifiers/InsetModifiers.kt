package modifiers

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

private val minBottomInset = 24.dp
fun getMinBottomInset() = minBottomInset

/**
 * Apply the navigation bar inset as bottom padding.
 * If [padWhenBelowMinInset] is true padding is applied whenever the inset is at most [minBottomInset].
 * If [padWhenAboveMinInset] is true padding is applied whenever the inset is larger than [minBottomInset].
 */
fun Modifier.navigationBarPadding(
    padWhenBelowMinInset: Boolean = true,
    padWhenAboveMinInset: Boolean = true
): Modifier =
    composed {
        val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        var resultModifier: Modifier = this

        resultModifier = if (bottomInset <= getMinBottomInset() && padWhenBelowMinInset) {
            resultModifier.then(Modifier.padding(bottom = bottomInset))
        } else if (bottomInset > getMinBottomInset() && padWhenAboveMinInset) {
            resultModifier.then(Modifier.padding(bottom = bottomInset))
        } else {
            resultModifier
        }

        resultModifier
    }
