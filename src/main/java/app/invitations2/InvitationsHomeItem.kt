/*
 * Renders one lazy-list item of the invitations home screen, choosing between an error view, a
 * loading layout and the loaded content based on InvitationsHomeState. The caller passes the state
 * and callbacks at construction. ItemContent reads them, hands onRetry to the error view and
 * passes the other three callbacks on to InvitationsContent.
 */
package app.invitations2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import errorview.ErrorView

class InvitationsHomeItem(
    private val state: InvitationsHomeState,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onRetry: () -> Unit,
) {

    @Composable
    fun LazyItemScope.ItemContent() {
        // error is checked before isLoading, so a state with both flags true shows the error view
        // rather than the loading layout.
        when {
            state.error -> {

                // fillParentMaxSize is available only in LazyItemScope, which is why ItemContent
                // is declared as its extension; the box fills the list's viewport so the error
                // view can sit centered on screen.
                Box(
                    Modifier
                        .fillParentMaxSize()
                ) {
                    ErrorView(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("invitation_error"),
                        message = stringResource(R.string.generic_error_retry_message),
                        buttonText = stringResource(R.string.generic_error_retry_button),
                        onClick = onRetry
                    )
                }
            }
            state.isLoading -> {
                HeaderImage()
                InvitationsLoadingContent()
            }
            else -> {
                HeaderImage()
                InvitationsContent(
                    state = state,
                    onInvitationCodeTap = onFirstAction,
                    onInvitationsSentTap = onSecondAction,
                    onAnimationTap = onThirdAction
                )
            }
        }
    }
}
