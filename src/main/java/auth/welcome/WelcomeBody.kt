/*
 * Lays out the welcome screen as one centred, padded column: an optional back arrow, a header
 * image, the title, an optional incentive line and a spinner while loading. Below them are the
 * sign-in buttons: phone, then Google, then email. All content comes from WelcomeState and all
 * actions go out through the callbacks. The loading flag both shows the spinner and disables every
 * button.
 */
package auth.welcome

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The welcome screen: the ways to sign in, the back arrow when it was opened from the accounts. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WelcomeBody(
    state: WelcomeState,
    onLoginWithEmailTap: () -> Unit,
    onStartGoogleSignInTap: () -> Unit,
    onStartPhoneValidationTap: () -> Unit,
    onBackPressed: () -> Unit,
    onHeaderImageLongClicked: () -> Unit,
) {
    // Children are centred and spaced 16dp apart inside 24dp of padding on every side.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The arrow appears only when the screen can go back; otherwise nothing takes its place.
        if (state.canNavigateBack) {
            // Aligned to the start, so it overrides the column's centring for this child alone.
            IconButton(onClick = onBackPressed, modifier = Modifier.align(Alignment.Start)) { ComposableSingletons.backIconContent() }
        }
        // Its tap does nothing; only a long press reaches onHeaderImageLongClicked, and
        // combinedClickable is why the function opts in to ExperimentalFoundationApi.
        Image(
            painter = painterResource(R.drawable.img_welcome_header),
            contentDescription = null,
            modifier = Modifier.size(96.dp).combinedClickable(onClick = {}, onLongClick = onHeaderImageLongClicked),
        )
        Text(stringResource(R.string.welcome_title), style = AppTheme.typography.headline, color = AppTheme.colors.iconPrimary)
        // The incentive line is shown only when showBigCandy is set.
        if (state.showBigCandy) Text(stringResource(R.string.welcome_signup_incentive), style = AppTheme.typography.body)
        // While loading, the spinner shows and the buttons below are disabled, so a second sign-in
        // can't be started.
        if (state.loading) CircularProgressIndicator()
        Button(onClick = onStartPhoneValidationTap, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.welcome_continue_with_phone))
        }
        // The Google button is left out entirely, not just disabled, when Google sign-in isn't
        // available.
        if (state.googleSigninAvailable) {
            OutlinedButton(onClick = onStartGoogleSignInTap, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.welcome_continue_with_google))
            }
        }
        // The email button is always shown, disabled only while loading.
        OutlinedButton(onClick = onLoginWithEmailTap, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.welcome_login_with_email))
        }
    }
}
