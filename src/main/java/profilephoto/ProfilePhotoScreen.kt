/*
 * Renders the profile photo screen from one ProfilePhotoState, crossfading between preview and
 * overview content when the state name changes. The screen holds no state of its own. Each user
 * action goes out through a callback, so the caller must supply a new state for anything to
 * change. A source picker and a confirm-exit dialog are placed over the content in the same Box,
 * each shown while its flag is set.
 */
package profilephoto

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import renveno.profilephoto.views.OverviewContent
import renveno.profilephoto.views.ProfilePhotoConfirmExitDialog
import renveno.profilephoto.views.ProfilePhotoPreviewContent
import renveno.profilephoto.views.ProfilePhotoSourcePicker
import model.ProfilePhotoPreviewState
import model.ProfilePhotoState
import model.ProfilePhotoStateName

/**
 * The opt-in covers the Transition.Crossfade extension used below.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ProfilePhotoScreen(
  modifier: Modifier = Modifier,
  state: ProfilePhotoState,
  closeClicked: () -> Unit,
  confirmExitActionSelected: (String) -> Unit,
  openProfilePhotoSourcePicker: (ProfilePhotoStateName) -> Unit,
  profilePhotoSourceSelected: (String) -> Unit,
  savePhotoClicked: () -> Unit,
  onChangePhotoClick: () -> Unit,
) {
  Box(
    modifier =
      modifier
        .fillMaxWidth()
        .testTag("safety_profile_photo_screen"),
  ) {
    // Keying on stateName means a new state with the same name updates in place; only a switch
    // between Preview and Overview animates.
    updateTransition(targetState = state, label = "ProfilePhotoScreen").Crossfade(
      contentKey = { it.stateName },
    ) { shownState ->
      val stateName = shownState.stateName
      // Each slot renders the state it was composed for, so the cast below matches it
      when (stateName) {
        ProfilePhotoStateName.Preview -> {
          // Retake reopens the picker tagged Preview, while change-photo goes straight to
          // onChangePhotoClick instead.
          ProfilePhotoPreviewContent(
            viewState = shownState.content as ProfilePhotoPreviewState.Preview,
            onRetakePhotoClick = { openProfilePhotoSourcePicker(stateName) },
            onSavePhotoClick = { savePhotoClicked() },
            onChangePhotoClick = onChangePhotoClick,
            onBackClick = closeClicked,
          )
        }

        ProfilePhotoStateName.Overview -> {
          // In this state change-photo reopens the picker tagged Overview, and no save action is
          // offered.
          OverviewContent(
            overview = shownState.content as ProfilePhotoPreviewState.Overview,
            onClose = closeClicked,
            onChangePhotoClick = { openProfilePhotoSourcePicker(stateName) },
          )
        }
      }
    }

    // Placed after the Crossfade, so the Box draws the picker above whichever content is showing.
    if (state.pickerLoading) {
      ProfilePhotoSourcePicker(
        onActionSelect = profilePhotoSourceSelected,
      )
    }

    // Placed last in the Box, so when both flags are true it composes after the picker.
    if (state.loading) {
      ProfilePhotoConfirmExitDialog(
        onActionSelect = confirmExitActionSelected,
      )
    }
  }
}
