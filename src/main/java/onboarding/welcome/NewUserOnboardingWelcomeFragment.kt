/*
 * Shows the Compose welcome screen for new users and connects its photo-picking flow to the
 * platform's activity-result APIs. Each screen callback goes to WelcomePresenter. The presenter
 * replies with PhotoPickerEvent values, which the fragment turns into a camera launch, a gallery
 * picker launch or an error whisper. Both launchers report back through onPickImageResult or
 * onTakePictureResult, which turn the Uri into an avatar-sized thumbnail for the presenter. The
 * camera path keeps its target Uri in pendingPhotoUri between launch and result, so launchCamera
 * must run before that result arrives.
 */
package onboarding.welcome

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.loadThumbnail
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import di.ComponentProvider
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import media.PhotoFileHelper
import theme.AppTheme2
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState

class NewUserOnboardingWelcomeFragment : Fragment() {

    /**
     * Set in onAttach. The lazy viewModel delegate reads it through provideViewModelFactory, so
     * the presenter must not be touched before onAttach, or the lateinit read throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, which happens inside the composition built in onCreateView, after
     * onAttach.
     */
    private val viewModel: WelcomePresenter by viewModels { provideViewModelFactory() }

    // === ActivityResult Launchers ===
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        onPickImageResult(uri)
    }

    /**
     * Written by launchCamera and read by onTakePictureResult. It stays null until the camera has
     * been launched at least once.
     */
    private var pendingPhotoUri: Uri? = null

    /**
     * Both launchers are registered as field initialisers, during construction.
     * registerForActivityResult must be called before the fragment reaches CREATED.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        onTakePictureResult(success)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // lives only as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // remember keeps one host state across recompositions. showWhisper posts to it and
                // the Whisper composable below renders it.
                val snackManager = remember { WhisperHostState() }
                AppTheme2 {
                    val state = viewModel.viewState.collectAsStateWithLifecycle()
                    val effects = viewModel.events
                    effects.CollectEffect { event ->
                        when (event) {
                            // The first two events start the launchers from the fragment, because
                            // the presenter cannot launch activities itself.
                            PhotoPickerEvent.TakePicture -> launchCamera()
                            PhotoPickerEvent.PickFromGallery -> launchPhotoPicker()
                            PhotoPickerEvent.SetImageError -> {
                                showWhisper(snackManager)
                            }
                        }
                    }

                    // With Unit as the key, loadUser runs once each time this composition is
                    // entered, not on every recomposition.
                    LaunchedEffect(Unit, block = {
                        viewModel.loadUser()
                    })
                    WelcomeScreen(
                        state = state.value,
                        onCloseClicked = {
                            viewModel.onCloseClicked()
                        },
                        onContinueClicked = {
                            viewModel.onContinueClicked()
                        },
                        onAddPhotoClicked = {
                            viewModel.addPhoto()
                        },
                        onCloseImagePicker = {
                            viewModel.onCloseImagePicker()
                        },
                        onTakePhotoClicked = {
                            viewModel.openCamera()
                        },
                        onGalleryClicked = {
                            viewModel.onGalleryClicked()
                        },
                        onBackToDefaultState = {
                            viewModel.resetErrorState()
                        },
                        onDoneClicked = {
                            viewModel.onDoneClicked()
                        }
                    )

                    // Runs on every resume, including after the camera or picker activity returns,
                    // so the permission state is checked again each time.
                    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                        viewModel.checkPermissionStatus()
                    }

                    // Pads only by the top safe-drawing inset, so the whisper stays below the
                    // status bar area.
                    Whisper(hostState = snackManager, modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)))
                }
            }
        }
    }

    /**
     * Launches the Photo Picker to select an image.
     * Opens the system photo picker interface.
     */
    private fun launchPhotoPicker() {
        // ImageOnly limits the picker to images, with no videos.
        pickImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onPickImageResult(uri: Uri?) {
        // A null Uri means nothing was chosen. The presenter is then told whether the system photo
        // picker is available on this device.
        if (uri != null) {
            // fileFromUri can return null, and then onImagePicked receives null through the safe
            // call. The thumbnail is sized to profile_avatar_size in pixels.
            val file = PhotoFileHelper.fileFromUri(requireContext(), uri)
            viewModel.onImagePicked(
                file?.loadThumbnail(resources.getDimensionPixelSize(R.dimen.profile_avatar_size))
            )
        } else {
            val pickerAvailable = ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(
                requireContext()
            )
            viewModel.onImagePickerUnavailable(pickerAvailable)
        }
    }

    private fun onTakePictureResult(isSuccess: Boolean) {
        // takeIf drops the Uri when the capture failed. A failed or cancelled capture, or a
        // pending Uri that was never set, both lead to showError.
        val uri = pendingPhotoUri.takeIf { isSuccess }
        if (uri != null) {
            val file = PhotoFileHelper.fileFromUri(requireContext(), uri)
            viewModel.onImagePicked(file?.loadThumbnail(resources.getDimensionPixelSize(R.dimen.profile_avatar_size)))
        } else {
            viewModel.showError()
        }
    }

    private fun showWhisper(snackManager: WhisperHostState) {
        // Runs showError in a coroutine tied to the fragment's lifecycle, so it is cancelled if
        // the fragment is destroyed.
        lifecycleScope.launch {
            snackManager.showError(
                getString(R.string.error_generic_message_short)
            )
        }
    }

    private fun launchCamera() {
        // TakePicture writes the photo to this Uri. It is stored before launch so the result
        // callback can find it.
        val uri = PhotoFileHelper.createImageUri(requireContext())
        pendingPhotoUri = uri
        takePictureLauncher.launch(uri)
    }

    /**
     * Returns the factory injected in onAttach. It is called lazily by the viewModels delegate.
     */
    internal fun provideViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory
    }
}
