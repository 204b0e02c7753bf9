/*
 * Holds three reusable composable lambdas for the suggestion list screen. They are a sample screen
 * with fixed state and no-op callbacks, a close icon, and a full-width logo image that needs an
 * animated visibility scope. Each lambda is a property of a singleton object, so it is created
 * once and callers reuse the same lambda instance.
 */
package location.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

object PickSuggestionListComposables {

    /**
     * Builds the screen with a fixed query, an empty suggestion list and poweredByGoogle set to
     * true, and every callback does nothing, so no view model is needed to render it.
     */
    val screenPreviewLambda: @Composable () -> Unit = {
        PickSuggestionListScreen(
            state = PickSuggestionState(query = "query", suggestions = persistentListOf(), poweredByGoogle = true),
            onQueryChanged = {},
            onAction1 = {},
            onAction2 = {},
            onAction3 = {},
            onAction4 = {},
            onSuggestionSelected = {}
        )
    }

    /**
     * Tints the icon with the theme's primary icon color; its accessibility label comes from the
     * back string resource, not from a close label.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_close_16),
            tint = AppTheme.colors.iconPrimary,
            contentDescription = stringResource(id = R.string.accessibilitylabel_back)
        )
    }

    /**
     * Needs an AnimatedVisibilityScope receiver, such as the one given to AnimatedVisibility
     * content; the null contentDescription makes the logo decorative, and it is centered across
     * the full width with 8dp vertical padding.
     */
    val googlePolicyLogoLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painterResource(
                id = R.drawable
                    .ic_google_policy_logo
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 8.dp
                ),
            alignment = Alignment.Center
        )
    }
}
