/*
 * Lays out a full-screen intro page from top to bottom: a toolbar with a back arrow, a title and
 * subtitle, an illustration with a centered description, and a primary button. It keeps no state
 * of its own and forwards both clicks to the caller's callbacks. Two weighted spacers share the
 * leftover height so the illustration block sits between the header and the button.
 */
package renveno.mirator.views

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
import app.toolbar.Toolbar
import design.components.checkbox.BackIcons
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
fun MiraTorOverviewContent(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onAddContactClick: () -> Unit
) {
    // fillMaxSize gives the column a bounded height, which the weighted spacers need in order to
    // split the space the fixed children leave over.
    Column(
        modifier = modifier
            .testTag("trusted_contact_overview_screen")
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null title and zero elevation, the toolbar shows only the back arrow and casts no
        // shadow.
        Toolbar(
            title = null,
            style = AppTheme.typography.toolbarTitle,
            navigationIcon = {
                IconButton(
                    content = BackIcons.backArrow(),
                    onClick = onBackClick
                )
            },
            elevation = 0.dp
        )
        // Title and subtitle use the default start alignment and the same 16dp side padding as the
        // button, so their text lines up with its edges.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.safety_section_trusted_contact_overview_title),
            style = AppTheme.typography.title,
            color = AppTheme.colors.primaryText
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.safety_section_trusted_contact_overview_subtitle),
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondaryText
        )
        // This spacer and the one below each take an equal half of the remaining height, which
        // centers the image and description in the gap; on a short screen both shrink to zero.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.img_safety_trusted_contact_overview),
            contentDescription = null
        )
        Spacer(Modifier.height(16.dp))

        // Centered, unlike the start-aligned header texts above.
        Text(
            text = stringResource(R.string.safety_section_trusted_contact_overview_description),
            style = AppTheme.typography.body,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.weight(1f))
        PrimaryButton(
            modifier = Modifier
                .testTag("safety_trusted_contact_overview_add_button")
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.safety_section_trusted_contact_overview_button),
            onClick = onAddContactClick
        )
        // Keeps the button 16dp above the bottom of the column.
        Spacer(Modifier.height(16.dp))
    }
}
