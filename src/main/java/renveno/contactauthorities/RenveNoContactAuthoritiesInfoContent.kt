/*
 * Composable info panel: a full-width column, centered on the theme background, shows an
 * illustration, a title and a description, followed by a confirm button and a cancel button. Both
 * buttons hand their taps to the caller's callbacks. The phone number is used only as an argument
 * to the confirm button's label. Test tags on the column and on both buttons let UI tests find
 * them.
 */
package renveno.contactauthorities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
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
import theme.AppTheme
import com.solvovo.passenger.android.R

@Composable
fun RenveNoContactAuthoritiesInfoContent(
    modifier: Modifier = Modifier,
    phoneNumber: String,
    confirmAction: () -> Unit,
    cancelAction: () -> Unit
) {
    Column(
        modifier = modifier
            .testTag("skcai_content")
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed spacers set the vertical spacing: 24 dp at the top and bottom, 16 dp after the
        // image, 8 dp between the two texts, 24 dp before the buttons and 10 dp between them.
        Spacer(modifier = Modifier.height(24.dp))

        Image(
            painter = painterResource(id = R.drawable.il_safety_kit_contact_authorities_info),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.safety_kit_contact_authorities_info_title),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = AppTheme.typography.titleStyle,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.titleColor
        )

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.safety_kit_contact_authorities_info_description),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = AppTheme.typography.descriptionStyle,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.descriptionColor
        )

        Spacer(modifier = Modifier.height(24.dp))

        PrimaryButton(
            modifier = Modifier
                .testTag("skcai_confirm_button")
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.safety_kit_contact_authorities_info_confirm_button, phoneNumber),
            onClick = confirmAction
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The cancel button uses the same 16 dp side padding as the confirm button, so the two
        // line up.
        SecondaryButton(
            modifier = Modifier
                .testTag("skcai_cancel_button")
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.safety_kit_contact_authorities_info_cancel_button),
            onClick = cancelAction
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}
