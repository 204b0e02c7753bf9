/*
 * Shows a bottom sheet that asks where a new profile avatar should come from, the camera or the
 * gallery, and also offers a cancel action. Each button carries a string action id. The sheet
 * hands that id back through one remembered handler, which turns it into a call to one of the
 * three callbacks the caller passed in.
 */
package app.profile.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import theme.AppTheme

@Composable
fun AvatarSelectorDialog(
    modifier: Modifier = Modifier,
    onCancelClick: () -> Unit = {},
    onTakePictureClick: () -> Unit = {},
    onPickFromGalleryClick: () -> Unit = {}
){
    // The handler is remembered and keyed on all three callbacks, so it is rebuilt only when one
    // of them changes. Any id other than the two listed here falls through to onCancelClick.
    val handleActionId = remember(onTakePictureClick, onPickFromGalleryClick, onCancelClick){
        { actionId: String ->
            when (actionId) {
                "take_picture_button" -> onTakePictureClick()
                "pick_from_gallery_button" -> onPickFromGalleryClick()
                else -> onCancelClick()
            }
        }
    }

    // Dismissing the sheet outside its buttons calls onCancelClick directly. The actionId strings
    // below must match the ones in the when above, or a tap on that button lands on cancel.
    VerticalBottomSheetDialog(
        modifier = modifier.testTag("asd_dialog"),
        onDismissRequest = onCancelClick,
        handleActionId = handleActionId,
        dialogTrailingContent = AvatarSelectorDialogComposables.trailingContentLambda,
        title = stringResource(R.string.profile_avatar_source_selector_bottom_sheet_dialog_title),
        description = stringResource(R.string.profile_avatar_source_selector_bottom_sheet_dialog_subtitle),
        textStyle = AppTheme.typography.body.copy(
            color = AppTheme.colors.textPrimary
        ),
        actions = listOf(
            DialogAction(
                actionId = "take_picture_button",
                actionButtonText = stringResource(R.string.profile_camera_source),
                isMainAction = true,
                testTagId = "asd_take_picture_button"
            ),
            DialogAction(
                actionId = "pick_from_gallery_button",
                actionButtonText = stringResource(R.string.profile_gallery_source),
                isMainAction = true,
                testTagId = "asd_pick_from_gallery_button"
            )
        ),
        dismissRequestAction = DialogAction(
            actionButtonText = stringResource(R.string.cancel),
            isMainAction = false,
            testTagId = "asd_cancel_button"
        )
    )
}
