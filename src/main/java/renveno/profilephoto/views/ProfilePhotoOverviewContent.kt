/*
 * Draws the profile photo screen shown before any photo is chosen, plus the footer used under a
 * photo. The overview is a full-screen column with three parts: a toolbar whose close button calls
 * onClose, a middle area with text and an empty avatar, and a bottom button that calls
 * onChangePhotoClick. Neither composable keeps state.
 */
package renveno.profilephoto.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import model.ProfilePhotoPreviewState
import theme.AppTheme

/** The photo screen before a photo: what it is for, and a button that opens the photo sources. */
@Composable
internal fun OverviewContent(
    overview: ProfilePhotoPreviewState.Overview,
    onClose: () -> Unit,
    onChangePhotoClick: () -> Unit,
) {
    Column(Modifier.fillMaxSize().testTag("safety_profile_photo_overview_screen")) {
        Toolbar(
            navigationIcon = {
                IconButton(onClick = onClose) {
                    Icon(painterResource(R.drawable.ic_close_big), stringResource(R.string.accessibilitylabel_close))
                }
            },
        )
        // With weight 1 this column takes all the height left after the toolbar and the button.
        // That keeps the button at the bottom whatever the screen size.
        Column(Modifier.padding(16.dp).weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.safety_profile_photo_overview_title), style = AppTheme.typography.title)
            Text(
                stringResource(R.string.safety_section_profile_photo_subtitle),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
            // This spacer and the one below have the same weight, so they split the spare height
            // evenly. That centres the avatar vertically in the space under the subtitle.
            Spacer(Modifier.weight(1f))
            // With a null content description the image is treated as decorative, so accessibility
            // services skip it.
            Image(painterResource(R.drawable.ic_empty_avatar), null)
            Spacer(Modifier.weight(1f))
        }
        // The button's padding is applied before fillMaxWidth. The result is a full-width button
        // inset 16 dp on each side.
        PrimaryButton(
            modifier = Modifier.padding(16.dp).fillMaxWidth().testTag("safety_profile_photo_overview_add_button"),
            text = stringResource(R.string.safety_profile_photo_overview_button),
            onClick = onChangePhotoClick,
        )
    }
}

/** The note under the photo: who sees it. */
@Composable
internal fun ProfilePhotoPreviewFooter() {
    Text(
        stringResource(R.string.safety_profile_photo_preview_footer),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.caption,
    )
}
