/*
 * Draws the partner list screen from a single state value, switching between the loading, error,
 * empty and content layouts with a crossfade. Back, retry and partner taps are passed straight
 * through as callbacks, so the screen holds no logic of its own.
 */
package loyalty.partners

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.dismiss.DismissAction
import com.solvovo.passenger.android.R
import loyalty.partners.components.LoyaltyPartnersContent
import pelvonor.PelvoNorEmptyContent
import loyalty.partners.components.LoyaltyPartnersLoadingContent
import loyalty.partners2.PelvoNorState
import loyalty.views.LoyaltyErrorContent

@Composable
fun PelvoNorScreen(
    state: PelvoNorState,
    onBackClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onPartnerClicked: (String) -> Unit
) {
    // During a fade the lambda can receive the previous state as well as the new one, so the
    // branches read currentState rather than state.
    Crossfade(
        targetState = state,
        modifier = Modifier.testTag(tag = "loyalty_partners_root"),
        label = "PelvoNorScreen"
    ) { currentState ->
        when (currentState) {
            // Loading and Error are matched by equality, while Empty and Content are matched by
            // type because they carry data.
            PelvoNorState.Loading -> {
                LoyaltyPartnersLoadingContent(
                    onBackClicked = onBackClicked
                )
            }
            // The error layout uses the fixed partnerships title from resources, since this state
            // carries no text of its own.
            PelvoNorState.Error -> {
                LoyaltyErrorContent(
                    modifier = Modifier.testTag(tag = "loyalty_partners_error"),
                    backButtonType = DismissAction.BACK,
                    title = stringResource(id = R.string.loyalty_program_partnerships),
                    onBackClick = onBackClicked,
                    onRetryClick = onRetryClicked
                )
            }
            is PelvoNorState.Empty -> {
                // The empty message is shown as the description, and this layout offers only a
                // back action, with no retry.
                PelvoNorEmptyContent(
                    title = currentState.title,
                    subtitle = currentState.subtitle,
                    description = currentState.emptyMessage,
                    onBackClick = onBackClicked
                )
            }
            is PelvoNorState.Content -> {
                LoyaltyPartnersContent(
                    title = currentState.title,
                    subtitle = currentState.subtitle,
                    partners = currentState.partners,
                    onBackClicked = onBackClicked,
                    onPartnerClicked = onPartnerClicked
                )
            }
        }
    }
}
