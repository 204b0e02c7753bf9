/*
 * Draws a full-screen error state for the safety settings screen: a toolbar with a back button,
 * the section title and subtitle, a generic error illustration with a retry message, and a retry
 * button at the bottom. The composable keeps no state of its own. Both user actions go up through
 * the onBackClick and onRetryClick lambdas, so the caller decides what back and retry do. Test
 * tags on the root column and the retry button let UI tests find them.
 */
package app.safetysettings.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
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
import com.solvovo.passenger.android.R
import theme.AppTheme
import app.toolbar.Toolbar

/**
 * The caller's modifier is applied only to the root column, so any size or padding passed in
 * affects the whole screen, not single children.
 */
@Composable
fun SafetySettingsErrorView(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Column(
            modifier = modifier
                .testTag("safety_settings_error_view")
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is null, so the toolbar shows only the back icon. The header text is drawn by
        // the two Text elements below it.
        Toolbar(
                title = null,
                titleStyle = AppTheme.typography.titleMedium,
                elevation = 0.dp,
                navigationIcon = { IconButton(onClick =  onBackClick ) { BackIcon() } },
            )
            Text(
                text = stringResource(R.string.safety_section_profile_title),
                color = AppTheme.colors.secondaryContent,
                style = AppTheme.typography.headlineLarge,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            )
            Text(
                text = stringResource(R.string.safety_section_profile_subtitle),
                color = AppTheme.colors.tertiaryContent,
                style = AppTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            )
        // This spacer and the one after the message both use weight(1f), so they split the
        // leftover height equally and center the image and message between the header and the
        // button. For example, with 300dp spare, each spacer takes 150dp.
        Spacer(modifier = Modifier.weight(1f))
            // A null contentDescription makes the image decorative, so accessibility services skip
            // it. The retry message below carries the meaning.
            Image(
                painterResource(R.drawable.il_error_generic),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.generic_error_retry_message),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.tertiaryContent,
                style = AppTheme.typography.bodyMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                modifier = Modifier
                    .testTag("safety_settings_error_retry_button")
                    .padding(horizontal = 16.dp) ,
                label = stringResource(id = R.string.general_retry),
                onClick = onRetryClick,
            )
            // Keeps the retry button 16dp above the bottom edge, because the column has no bottom
            // padding.
            Spacer(modifier = Modifier.height(16.dp))
    }
}
