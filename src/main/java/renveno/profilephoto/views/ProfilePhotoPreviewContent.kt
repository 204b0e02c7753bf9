/*
 * Renders the profile photo preview screen in Compose: a toolbar with a close button, a heading
 * and subtitle, a round avatar with a description and footer, and a bottom action area.
 * ProfilePhotoPreviewContent reads one Preview state and passes each tap to the caller's
 * callbacks. Apart from what the two button helpers remember, it keeps no state of its own. Which
 * helper draws the bottom actions depends only on whether newPhoto is null, and both helpers take
 * viewState.isEnabled. The helpers are ColumnScope extensions so they can call align, which means
 * they can only be called inside a Column.
 */
package renveno.profilephoto.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.solvovo.passenger.android.R

import buttons.PrimaryButton
import buttons.SecondaryButton

import theme.AppTheme

import image.RemoteImage

import app.toolbar.Toolbar

import model.ProfilePhotoPreviewState

/**
 * Draws one full-width primary button whose click goes straight to onClick. The enabled flag
 * reaches the button only through the remembered copy. Nothing here ever writes isEnabled, so the
 * copy always equals the latest enabled argument.
 */
@Composable
internal fun ColumnScope.ProfilePhotoChangePhotoButton(onClick: () -> Unit, enabled: Boolean) {
    // The kept value is reset whenever enabled changes.
    var isEnabled by remember(enabled) { mutableStateOf(enabled) }

    // Padding comes before height in the chain, so the 16 dp margins sit outside the 56 dp button
    // and the whole slot is 88 dp tall.
    PrimaryButton(
        modifier = Modifier
            .testTag("safety_profile_photo_preview_change_photo_button")
            .padding(top = 16.dp, bottom = 16.dp)
            .height(56.dp)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        text = stringResource(R.string.safety_profile_photo_preview_change_photo),
        onClick = onClick,
        enabled = isEnabled
    )
}

/**
 * Draws retake above save. Only the save button follows enabled; the retake button stays clickable
 * whatever enabled is.
 */
@Composable
internal fun ColumnScope.ProfilePhotoConfirmButtons(
    onRetakePhotoClick: () -> Unit,
    onSavePhotoClick: () -> Unit,
    enabled: Boolean
) {
    // The kept value is reset whenever enabled changes.
    var isSaveEnabled by remember(enabled) { mutableStateOf(enabled) }

    // This button has no vertical padding, so the save button's 16 dp top padding is the only gap
    // between the two.
    SecondaryButton(
        text = stringResource(R.string.safety_profile_photo_preview_repeat_photo),
        onClick = onRetakePhotoClick,
        modifier = Modifier
            .testTag("safety_profile_photo_preview_retake_photo_button")
            .height(56.dp)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
    )

    // Uses the same 16 dp, 56 dp and padding-before-height layout as the change button, so both
    // footers take the same space below the retake row.
    PrimaryButton(
        modifier = Modifier
            .testTag("safety_profile_photo_preview_save_photo_button")
            .padding(top = 16.dp, bottom = 16.dp)
            .height(56.dp)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        text = stringResource(R.string.safety_profile_photo_preview_save_photo),
        onClick = onSavePhotoClick,
        enabled = isSaveEnabled
    )
}

/**
 * Lays out the whole screen from a single Preview state. The caller's modifier is applied first,
 * and the test tag and fillMaxSize are added after it.
 */
@Composable
internal fun ProfilePhotoPreviewContent(
    modifier: Modifier = Modifier,
    viewState: ProfilePhotoPreviewState.Preview,
    onRetakePhotoClick: () -> Unit,
    onSavePhotoClick: () -> Unit,
    onChangePhotoClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = modifier
            .testTag("safety_profile_photo_preview_screen")
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar has no title and no elevation. Tapping its close icon calls onBackClick,
        // which is the only action that ignores isEnabled.
        Toolbar(
            title = null,
            style = AppTheme.typography.toolbarTitle,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(
                    modifier = Modifier.testTag("safety_profile_photo_preview_close_button"),
                    onClick = onBackClick
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        )
        // Everything below the toolbar gets 16 dp of horizontal padding from this column, but the
        // toolbar itself spans the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.safety_profile_photo_preview_title),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.headingUrban
            )
            Text(
                text = stringResource(id = R.string.safety_profile_photo_preview_subtitle),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.smallContent
            )
            // weight(1f) gives this column all the height left after the titles and bottom buttons
            // are measured. Arrangement.Center then centres the avatar block inside that space,
            // which keeps the buttons pinned to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows the new photo if there is one, else the current one.
                RemoteImage(
                    modifier = Modifier
                        .size(128.dp)
                        .clip(CircleShape),
                    model = viewState.newPhoto ?: viewState.currentPhoto,
                    contentDescription = null,
                    error = painterResource(id = R.drawable.ic_empty_avatar),
                    placeholder = painterResource(id = R.drawable.ic_empty_avatar),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.safety_profile_photo_preview_description),
                    color = AppTheme.colors.secondaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.smallContent
                )
                Spacer(modifier = Modifier.height(16.dp))
                ProfilePhotoPreviewFooter()
            }
            // A new photo switches the footer to retake and save; with none, only the change
            // button shows. Each branch's button follows the current isEnabled.
            if (viewState.newPhoto != null) {
                // Example: with newPhoto set and isEnabled false, retake still works and save is
                // disabled.
                ProfilePhotoConfirmButtons(
                    onRetakePhotoClick = onRetakePhotoClick,
                    onSavePhotoClick = onSavePhotoClick,
                    enabled = viewState.isEnabled
                )
            } else {
                // Example: with newPhoto null and isEnabled false, the change button is disabled,
                // which leaves the close icon as the only working action.
                ProfilePhotoChangePhotoButton(
                    onClick = onChangePhotoClick,
                    enabled = viewState.isEnabled
                )
            }
        }
    }
}
