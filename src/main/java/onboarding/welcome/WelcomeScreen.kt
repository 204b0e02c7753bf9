/*
 * Renders the welcome step of new-user onboarding. It shows a close icon, a greeting with the
 * user's name, an add-photo button, one row per step, and continue and skip buttons. Two dialogs
 * are drawn over the column when the state flags them: the photo-source picker and a notice that a
 * permission was permanently denied. The screen only calls back, so a dialog goes away only when
 * the caller clears its flag in the state.
 */
package onboarding.welcome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R

/**
 * The new user's welcome step: the greeting, the photo, the steps ahead, continue and skip, and the
 * photo picker and permission dialogs that the state asks for.
 */
@Composable
fun WelcomeScreen(
    state: NewUserOnboardingWelcomeState,
    onCloseClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    onAddPhotoClicked: () -> Unit,
    onCloseImagePicker: () -> Unit,
    onTakePhotoClicked: () -> Unit,
    onGalleryClicked: () -> Unit,
    onBackToDefaultState: () -> Unit,
    onDoneClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // The close icon is made tappable by its modifier and is described with the back
        // accessibility label.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.accessibilitylabel_back),
            modifier = Modifier.clickable(onClick = onCloseClicked)
        )
        // The title string takes the user's name as its format argument.
        Text(stringResource(R.string.onboarding_nu_welcome_title, state.userName))
        // Disabled while the avatar loads, so another pick can't start until it finishes.
        TextButton(onClick = onAddPhotoClicked, enabled = !state.isLoadingAvatar) {
            Text(stringResource(R.string.safety_profile_photo_picker_dialog_add_photo_title))
        }
        // Each step row carries the step's own test tag; its icon is decorative, so it has no
        // description.
        state.steps.forEach { step ->
            Row(modifier = Modifier.padding(vertical = 8.dp).testTag(step.testTag)) {
                Icon(painter = painterResource(id = step.iconId), contentDescription = null)
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(step.title)
                    Text(step.description)
                }
            }
        }
        Button(onClick = onContinueClicked) {
            Text(stringResource(R.string.generic_continue))
        }
        // The skip button reports onDoneClicked; there is no separate skip callback.
        TextButton(onClick = onDoneClicked) {
            Text(stringResource(R.string.signup_update_number_skip_button))
        }
    }
    // The dialogs sit outside the Column, and both show at once if both flags are set.
    if (state.showAvatarSelectorDialog) {
        // The camera goes in the confirm slot and the gallery in the dismiss slot; dismissing by
        // tapping outside calls onCloseImagePicker without picking either.
        AlertDialog(
            onDismissRequest = onCloseImagePicker,
            title = { Text(stringResource(R.string.safety_profile_photo_picker_dialog_add_photo_title)) },
            text = { Text(stringResource(R.string.safety_profile_photo_picker_dialog_add_photo_description)) },
            confirmButton = {
                TextButton(onClick = onTakePhotoClicked) {
                    Text(stringResource(R.string.safety_profile_photo_picker_dialog_from_camera))
                }
            },
            dismissButton = {
                TextButton(onClick = onGalleryClicked) {
                    Text(stringResource(R.string.safety_profile_photo_picker_dialog_from_gallery))
                }
            }
        )
    }
    // Tapping continue and dismissing both use the same callback to return the screen to its
    // default state.
    if (state.showPermanentlyDeniedPermissionDialog) {
        AlertDialog(
            onDismissRequest = onBackToDefaultState,
            text = { Text(stringResource(R.string.permissions_permanently_denied_message)) },
            confirmButton = {
                TextButton(onClick = onBackToDefaultState) {
                    Text(stringResource(R.string.generic_continue))
                }
            }
        )
    }
}
