/*
 * Stateless Compose screen that asks the user to update their phone number. A decorative image, a
 * title and a description sit in the centre, with a skip button and an update button at the
 * bottom. The screen only reads isLoading from the state and forwards clicks to the two callbacks,
 * so the caller owns all logic. The callbacks default to no-ops, which makes the screen usable in
 * previews.
 */
package app.updatephonenumber

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import buttons.SecondaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
fun UpdatePhoneNumberScreen(
    modifier: Modifier = Modifier,
    state: UpdatePhoneNumberState,
    onSkip: () -> Unit = {},
    onUpdate: () -> Unit = {}
) {
    Column(modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // This spacer and the one after the description have equal weight, so they split the free
        // height and keep the image and text vertically centred above the buttons.
        Spacer(modifier = Modifier.weight(1f))
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_is_signup_update_phone_number),
            contentDescription = null
        )
        Text(
            text = stringResource(id = R.string.signup_update_number_title),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp
            ),
            style = AppTheme.typography.headline,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.signup_update_number_description),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp
            ),
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
        // Skip is disabled while isLoading is true, so the user cannot leave mid-request. The
        // update button only receives the loading flag.
        SecondaryButton(
            modifier = Modifier
                .testTag("auth_update_phone_number_skip_button")
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.signup_update_number_skip_button),
            onClick = onSkip,
            enabled = !state.isLoading
        )
        // Padding of 16.dp on all sides also puts space between this button and the skip button
        // above it.
        PrimaryButton(
            modifier = Modifier
                .padding(16.dp),
            text = stringResource(id = R.string.signup_update_number_update_button),
            onClick = onUpdate,
            loading = state.isLoading
        )
    }
}
