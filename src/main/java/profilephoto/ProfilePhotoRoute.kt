/*
 * Registers a navigation destination where the user picks, captures and saves a profile photo,
 * connecting Android activity-result launchers and whisper messages to a presenter. The route
 * reads a has_photo argument and passes it to the presenter once. Screen callbacks go straight to
 * presenter methods, and the presenter's one-off events drive navigation, the camera and gallery
 * launches and error messages. A camera capture needs an image URI created first and kept in
 * cameraUri, which the capture callback reads back.
 */
package profilephoto

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler as BackPressHandler
import effect.CollectEffect
import media.PhotoFileHelper
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import xz.ProfilePhotoEvent

/**
 * Builds a concrete route matching the pattern registered below; for example, true gives
 * "safety_profile_photo?has_photo=true".
 */
private val hasPhotoArgMapper: (Boolean) -> String = { hasPhoto ->
    "safety_profile_photo?has_photo=$hasPhoto"
}

internal fun getHasPhotoArgMapper(): (Boolean) -> String = hasPhotoArgMapper

internal fun NavGraphBuilder.addProfilePhotoRoute(
    viewModelFactory: ViewModelFactory,
    onBackClicked: () -> Unit,
    onCloseSuccess: (String) -> Unit
) {
    // Output URI of the pending camera capture
    var cameraUri: Uri? = null

    composable(
        route = "safety_profile_photo?has_photo={has_photo}",
        arguments = listOf(
            navArgument("has_photo") {
                // Nullable, so the route also resolves without has_photo. getString then yields
                // null, and Kotlin's String?.toBoolean() turns null, or any text other than
                // "true", into false.
                nullable = true
            }
        )
    ) { backStackEntry: NavBackStackEntry ->
        val hasExistingPhoto = backStackEntry.arguments
            ?.getString("has_photo")
            .toBoolean()

        val viewModel: ProfilePhotoPresenter = viewModel(factory = viewModelFactory)
        val uiState by viewModel.viewState.collectAsStateWithLifecycle()

        val whisperHostState = remember { WhisperHostState() }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val whisperSavedMessage = stringResource(R.string.safety_profile_photo_whisper_saved)

        // Camera capture launcher
        val cameraLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success) {
                // TakePicture reports only a boolean, so the output URI stored when the capture
                // started is read back here; a missing one counts as a camera error.
                val uri = cameraUri
                if (uri != null) {
                    viewModel.loadBitmapFromUri(uri)
                } else {
                    viewModel.onCameraError()
                }
            } else {
                // False means the capture was cancelled or failed.
                viewModel.onCameraError()
            }
        }

        // Gallery picker launcher
        val galleryLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                viewModel.loadBitmapFromUri(uri)
            } else {
                // A null URI means the picker closed without a selection, reported as a gallery
                // error.
                viewModel.onGalleryError()
            }
        }

        CollectEffect(viewModel.events) { event ->
            when (event) {
                ProfilePhotoEvent.Confirm -> onBackClicked()
                ProfilePhotoEvent.Success -> onCloseSuccess(whisperSavedMessage)
                ProfilePhotoEvent.PermissionGranted -> {
                    val uri = PhotoFileHelper.createImageUri(context)
                    // Stored before launching because the capture callback above has no other way
                    // to learn the destination URI.
                    cameraUri = uri
                    cameraLauncher.launch(uri!!)
                }
                ProfilePhotoEvent.OpenGallery -> {
                    galleryLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
                // Fetches the generic short error text when the event arrives and shows it through
                // the remembered scope, which is cancelled when this destination leaves
                // composition.
                ProfilePhotoEvent.Error -> {
                    coroutineScope.launch {
                        whisperHostState.showError(
                            context.resources.getString(R.string.error_generic_message_short)
                        )
                    }
                }
            }
        }

        // Keyed on Unit, so it runs once each time this destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            // Set hasExistingPhoto flag in ViewModel from nav arg
            viewModel.onSelectPhotoOption(hasExistingPhoto)
        }

        // System back goes through the same presenter call as the close button, so the presenter
        // decides whether to leave; leaving happens only when it emits Confirm.
        BackPressHandler { viewModel.onConfirmPreview() }

        ProfilePhotoScreen(
            state = uiState,
            closeClicked = viewModel::onConfirmPreview,
            confirmExitActionSelected = viewModel::onConfirmAction,
            openProfilePhotoSourcePicker = viewModel::onStateChanged,
            profilePhotoSourceSelected = viewModel::onActionSelected,
            savePhotoClicked = viewModel::uploadAvatar,
            onChangePhotoClick = viewModel::onGalleryRequested
        )

        // Displays the messages queued on whisperHostState by the Error branch.
        Whisper(hostState = whisperHostState)
    }
}
