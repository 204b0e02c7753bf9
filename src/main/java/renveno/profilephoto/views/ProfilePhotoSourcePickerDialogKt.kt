/*
 * Shows a bottom-sheet dialog for choosing a profile photo source, camera or gallery, with the
 * selfie illustration as content and a separate cancel action. Every outcome, including dismissal,
 * reaches the caller through onActionSelect as a string id from PhotoSourceOption.
 */
package renveno.profilephoto.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.solvovo.passenger.android.R

import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog

import renveno.profilephoto.models.PhotoSourceOption

import theme.AppTheme

/**
 * The caller's modifier is passed through unchanged, with no test tag added here.
 */
@Composable
internal fun ProfilePhotoSourcePicker(
    modifier: Modifier = Modifier,
    onActionSelect: (actionId: String) -> Unit
) {
    // Cancel is given as dismissAction rather than listed in actions, keeping it apart from the
    // two source choices; dismissing the sheet sends that same CANCEL id, so the caller can handle
    // both with one branch.
    VerticalBottomSheetDialog(
        modifier = modifier,
        onDismissRequest = {
            onActionSelect(PhotoSourceOption.CANCEL.id)
        },
        onActionSelected = { actionId -> onActionSelect(actionId) },
        content = ProfilePhotoSourcePickerComposables.sourceImageLambda,
        title = stringResource(R.string.safety_profile_photo_picker_dialog_add_photo_title),
                description = stringResource(R.string.safety_profile_photo_picker_dialog_add_photo_description),
        actions = listOf(
            DialogAction(
                id = PhotoSourceOption.CAMERA.id,
                text = stringResource(R.string.safety_profile_photo_picker_dialog_from_camera)
            ),
            DialogAction(
                id = PhotoSourceOption.GALLERY.id,
                text = stringResource(R.string.safety_profile_photo_picker_dialog_from_gallery)
            )
        ),
        dismissAction = DialogAction(
            id = PhotoSourceOption.CANCEL.id,
            text = stringResource(R.string.cancel)
        )
    )
}
