package app.invitations2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun InvitationsHomeContent(fragment: InvitationsHomeFragment) {
    // With the key Unit, this runs once each time the content enters composition. It loads the
    // invitations and tracks the view event, and it runs again if the view is recreated.
    LaunchedEffect(Unit) {
        fragment.viewModel.onInviteClicked()
    }
    // Collection pauses while the lifecycle is below STARTED.
    val screenState by fragment.viewModel.state.collectAsStateWithLifecycle()

    InvitationsHomeScreen(
        modifier = Modifier,
        state = screenState,
        onShareClicked = { fragment.viewModel.onShareClicked() },
        onCloseClicked = { fragment.viewModel.onCloseClicked() },
        onBackClicked = { fragment.viewModel.onBackClicked() },
        onInfoClicked = { fragment.viewModel.trackInfoClicked() },
        onHelpClicked = { fragment.viewModel.onHelpClicked() },
        onRefreshClicked = { fragment.viewModel.onRefreshClicked() },
    )
}
