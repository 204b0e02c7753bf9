/*
 * Composable entry for the invitations screen. It triggers the first load once, renders
 * InvitationsHomeScreen from the view model's state collected with lifecycle awareness, and
 * forwards each tap to a view model method.
 */
package app.invitations2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun InvitationsHomeContent(fragment: InvitationsHomeFragment) {
    // Keyed on Unit, so the load and view event run once when the composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        fragment.viewModel.onInviteClicked()
    }
    val screenState by fragment.viewModel.viewState.collectAsStateWithLifecycle()

    InvitationsHomeScreen(
        modifier = Modifier,
        state = screenState,
        onInvitationCodeTap = { fragment.viewModel.onShareClicked() },
        onInvitationsSentTap = { fragment.viewModel.onCloseClicked() },
        onBackTap = { fragment.viewModel.onBackClicked() },
        onAnimationTap = { fragment.viewModel.trackInfoClicked() },
        onHelpTap = { fragment.viewModel.onHelpClicked() },
        onClickRetry = { fragment.viewModel.onRefreshClicked() },
    )
}
