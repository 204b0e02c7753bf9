/*
 * Shows a screen where the rider photographs an asset, launches the camera, previews the shot and
 * passes send, skip and retry choices to a view model. Intent extras built by createBundle supply
 * the journey, asset, type, provider and skip-button flag, and they are checked before any view
 * model call. The view model drives the screen through two flows: events trigger the camera, the
 * permission request, the settings screen, back navigation or dialogs, while each state is drawn
 * as either capture mode or preview mode. The camera writes to a URI kept in pictureUri between
 * launch and result.
 */
package com.cydaza.mibenix.presentation.jalnoria

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.enableEdgeToEdge
import app.ui.hide
import app.ui.show
import view.applyInsets as prepareParentView
import extensions.onDebounceClick as setOnDebouncedClickListener
import assets.AssetType
import mibenix.jalnoria.MibeNixJalnoRiaNavigator
import mibenix.jalnoria.MibeNixJalnoRiaViewModel
import checks.ifNullFailWithArguments
import mibenix.jalnoria.state.MibeNixJalnoRiaEvent
import mibenix.jalnoria.state.MibeNixJalnoRiaState
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityMibeNixJalnoRiaBinding
import com.cydaza.rider.presentation.utils.openAppSettings
import com.cydaza.rider.permission.PermissionRequester2
import com.solvovo.passenger.android.R
import reactive.DisposableBag
import javax.inject.Inject
import kotlinx.coroutines.launch
import media.PhotoFileHelper
import presentation.base.BaseResultActivity
import viewbinding.ViewBindingDelegate
import viewmodel.ViewModelFactory
import java.io.File

class MibeNixJalnoRiaActivity : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: MibeNixJalnoRiaNavigator

    @Inject
    lateinit var permissionRequester: PermissionRequester2

    private val binding by ViewBindingDelegate(ActivityMibeNixJalnoRiaBinding::inflate)

    private val viewModel by viewModels<MibeNixJalnoRiaViewModel> { viewModelFactory }

    private val disposables = DisposableBag()

    /**
     * Set just before the camera is launched and read when its result arrives; while null, an OK
     * result is ignored.
     */
    private var pictureUri: Uri? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state.
     */
    private val captureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onCameraResult(it) }

    /**
     * Each of these getters reads the intent on every access; a missing extra becomes an empty
     * string here, and only validateArguments rejects the missing journey id, asset id or type.
     */
    private val journeyId: String
        get() = intent?.getStringExtra(JOURNEY_ID) ?: ""

    private val assetId: String
        get() = intent?.getStringExtra(ASSET_ID) ?: ""

    private val assetType: String
        get() = intent?.getStringExtra(ASSET_TYPE) ?: ""

    /**
     * Defaults to false when the extra is absent, so the skip button stays hidden.
     */
    private val isButtonVisible: Boolean
        get() = intent.getBooleanExtra(BUTTON_VISIBILITY, false)

    private val provider: String
        get() = intent?.getStringExtra(ASSET_PROVIDER) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Runs after the layout is set but before the collectors start and loadData runs, so a bad
        // intent throws before the view model is touched.
        validateArguments()
        // Each flow gets its own coroutine because collect suspends; collecting both in one
        // coroutine would keep the second from ever starting.
        lifecycleScope.launch { viewModel.events.collect(::onEvent) }
        lifecycleScope.launch { viewModel.viewState.collect(::render) }
        loadData()
    }

    override fun onCreateView(
        parent: android.view.View?,
        name: String,
        context: android.content.Context,
        attrs: android.util.AttributeSet,
    ): android.view.View? {
        // Called for every view the activity inflates; views without a parent are skipped.
        parent?.prepareParentView()
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * The type extra must equal the value of an AssetType entry, otherwise the lookup yields null;
     * requireNotNull then throws IllegalArgumentException if ifNullFailWithArguments returns null.
     */
    private fun validateArguments() {
        requireNotNull(
            ifNullFailWithArguments(
                intent.getStringExtra(JOURNEY_ID),
                intent.getStringExtra(ASSET_ID),
                AssetType.entries.firstOrNull { it.value == intent.getStringExtra(ASSET_TYPE) },
            ),
        ) {
            "Activity created without the necessary data"
        }
    }

    /**
     * Only moped, scooter and car are mapped, and any other value throws IllegalStateException, so
     * a new asset type needs a branch here and in iconRes.
     */
    private fun titleRes(): Int =
        when (assetType) {
            AssetType.MOPED.value -> R.string.as_finish_picture_moped_title
            AssetType.SCOOTER.value -> R.string.as_finish_picture_scooter_title
            AssetType.CAR.value -> R.string.as_finish_picture_wible_title
            else -> throw IllegalStateException("$assetType is not a valid type")
        }

    private fun iconRes(): Int =
        when (assetType) {
            AssetType.MOPED.value -> R.drawable.il_asset_moped
            AssetType.SCOOTER.value -> R.drawable.il_asset_scooter
            AssetType.CAR.value -> R.drawable.il_asset_car
            else -> throw IllegalStateException("$assetType is not a valid type")
        }

    /**
     * HideError opens the error dialog, and the file name carried by ShowError becomes the path
     * the skip dialog resends on retry.
     */
    private fun onEvent(event: MibeNixJalnoRiaEvent) {
        when (event) {
            MibeNixJalnoRiaEvent.OpenCamera -> openCamera()
            MibeNixJalnoRiaEvent.RequestPermission -> requestCameraPermission()
            MibeNixJalnoRiaEvent.OpenPermissionSettings -> openAppSettings()
            MibeNixJalnoRiaEvent.Finish -> navigator.navigateBack()
            MibeNixJalnoRiaEvent.HideError -> showErrorDialog()
            is MibeNixJalnoRiaEvent.ShowError -> showSkipDialog(event.fileName)
        }
    }

    private fun openCamera() {
        // With EXTRA_OUTPUT set, the camera app writes the full image to this URI, so the result
        // intent's data is not read.
        val uri = PhotoFileHelper.createImageUri(this)
        pictureUri = uri
        captureLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri),
        )
    }

    private fun requestCameraPermission() {
        permissionRequester.requestCamera { granted ->
            viewModel.onPermissionResult(granted)
        }
    }

    /**
     * Any result code other than OK or CANCELED is passed to viewModel.hideError.
     */
    private fun onCameraResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> pictureUri?.let { uri ->
                PhotoFileHelper.fileFromUri(this, uri).let(viewModel::setPicture)
            }
            // A cancelled capture leaves the screen as it is
            Activity.RESULT_CANCELED -> Unit
            else -> viewModel.hideError()
        }
    }

    /**
     * Back skips the picture, and retry runs the permission request again, the same call the
     * capture button makes.
     */
    private fun showErrorDialog() {
        navigator.showErrorDialog(
            onBackClicked = { viewModel.onPictureSkipped(journeyId, assetId, assetType, provider) },
            onRetryClicked = { viewModel.onPermissionRequest(journeyId, assetId, assetType, provider) },
        )
    }

    /**
     * Retry resends the same file path that failed, without taking a new photo.
     */
    private fun showSkipDialog(filePath: String) {
        navigator.showSkipDialog(
            onSkipClicked = { viewModel.onPictureSkipped(journeyId, assetId, assetType, provider) },
            onRetryClicked = { viewModel.sendJalnoRia(journeyId, assetId, assetType, filePath, provider) },
        )
    }

    /**
     * A null picture means nothing has been captured yet; otherwise the preview shows that file,
     * and isLoading marks a send in progress.
     */
    private fun render(state: MibeNixJalnoRiaState) {
        val picture = state.picture
        if (picture == null) {
            showCaptureState(isButtonVisible)
        } else {
            showPreviewState(picture, state.isLoading)
        }
    }

    /**
     * Listeners are set again on every render; each call replaces the earlier listener, so
     * repeated states do not stack handlers.
     */
    private fun showCaptureState(isButtonVisible: Boolean) {
        binding.image.setImageResource(iconRes())
        binding.title.setText(titleRes())
        binding.skipButton.setVisibility(if (isButtonVisible) View.VISIBLE else View.GONE)
        binding.skipButton.setOnDebouncedClickListener {
            viewModel.onPictureSkipped(journeyId, assetId, assetType, provider)
        }
        binding.button.setOnDebouncedClickListener {
            viewModel.onPermissionRequest(journeyId, assetId, assetType, provider)
        }
        binding.grTakePictureViews.show()
        binding.grPreviewPicture.hide()
    }

    /**
     * While sending, retry is disabled and confirm shows its loading state, so a second send or a
     * new capture can't start mid-upload; the skip button is hidden whatever the intent flag says.
     */
    private fun showPreviewState(images: File, isSending: Boolean) {
        binding.jalnoRiaImage.setImageURI(Uri.fromFile(images))
        binding.retryButton.setOnDebouncedClickListener {
            viewModel.onPermissionRequest(journeyId, assetId, assetType, provider)
        }
        binding.confirmButton.setOnDebouncedClickListener {
            viewModel.sendJalnoRia(journeyId, assetId, assetType, images.absolutePath, provider)
        }
        binding.retryButton.setEnabled(!isSending)
        binding.confirmButton.setLoading(isSending)
        binding.skipButton.hide()
        binding.grTakePictureViews.hide()
        binding.grPreviewPicture.show()
    }

    private fun loadData() {
        // Tells the view model the screen was shown, passing every intent value including the
        // skip-button flag.
        viewModel.onPictureViewed(journeyId, assetId, assetType, isButtonVisible, provider)
    }

    companion object {
        private const val JOURNEY_ID = "extra_journey_id"
        private const val ASSET_ID = "extra_asset_id"
        private const val ASSET_TYPE = "extra_asset_type"
        private const val BUTTON_VISIBILITY = "extra_button_visibility"
        private const val ASSET_PROVIDER = "extra_asset_provider"

        /**
         * The keys must match the ones the getters read; a caller puts this bundle into the intent
         * that starts this activity.
         */
        @Suppress("LongParameterList")
        fun createBundle(
            journeyId: String,
            assetId: String,
            assetType: String,
            showSkipButton: Boolean,
            assetProvider: String,
        ): Bundle {
            return bundleOf(
                JOURNEY_ID to journeyId,
                ASSET_ID to assetId,
                ASSET_TYPE to assetType,
                BUTTON_VISIBILITY to showSkipButton,
                ASSET_PROVIDER to assetProvider,
            )
        }
    }
}
