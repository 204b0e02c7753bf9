/*
 * Renders the transactions area as either the content view or the error view, picked by the
 * runtime type of the state. It crossfades when the state changes, and only the error view gets
 * the FAQ and call-to-action callbacks.
 */
package app.payment.credit

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun TransactionsView(
    modifier: Modifier = Modifier,
    state: TransactionsState,
    onFaqClicked: () -> Unit,
    onCtaClicked: () -> Unit
) {
    // Crossfade animates when targetState changes. The label only names the animation for tooling.
    Crossfade(
        modifier = modifier,
        targetState = state,
        label = "CrossFade"
    ) { data ->
        when (data) {
            is TransactionsContent -> TransactionsContentView()
            is TransactionsError -> TransactionsErrorView(
                state = data,
                onFaqClicked = onFaqClicked,
                onCtaClicked = onCtaClicked
            )
        }
    }
}
