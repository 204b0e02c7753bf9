/*
 * Backs the profile-photo screen as a view model that holds a ProfilePhotoState and emits one-off
 * ProfilePhotoEvents. A photo reaches the preview in one of two ways: from the current user's
 * avatar URL, or as a bitmap loaded from a picked URI. uploadAvatar then sends that bitmap through
 * the avatar use case and marks the preview pending while it runs. Choosing a photo source leads
 * either to the gallery or to a camera permission request, and the confirm methods decide whether
 * confirming needs the exit dialog. Rx work runs on the provided schedulers and is added to
 * disposables.
 */
package profilephoto

import android.net.Uri
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import io.reactivex.rxkotlin.addTo as assignTo
import com.cydaza.rider.permission.PermissionComponent
import com.cydaza.rider.permission.PermissionDescriptor.CameraPermissionDescriptor
import com.cydaza.rider.permission.PermissionRequester2.PermissionResult
import com.cydaza.rider.permission.PermissionGroup.CameraPermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequesterResult
import com.cydaza.rider.permission.PermissionStatus
import com.cydaza.rider.presentation.renveno.screen.settings.profilephoto.SafetyProfileCameraError
import com.cydaza.rider.presentation.renveno.screen.settings.profilephoto.SafetyProfileGalleryError
import app.user.CurrentUserUseCase
import app.user.UpdateAvatarUseCase
import viewstate.StateReader
import logging.logger
import analytics3.AnalyticsTrackerBase
import app.session2.ChatImageLoader
import viewmodel.BaseViewModel
import safetynavigation.SafetyNavigator
import tracking.SafetyToolsTrackingEvent
import io.reactivex.rxkotlin.subscribeBy
import ui.avatar.AvatarUi
import renveno.profilephoto.models.ExitDialogOption
import renveno.profilephoto.models.PhotoSourceOption
import xz.ProfilePhotoEvent
import model.ProfilePhotoState
import model.ProfilePhotoPreviewState as ProfilePhotoStateContent
import model.ProfilePhotoStateName

class ProfilePhotoPresenter(
    private val updateUserAvatarUseCase: UpdateAvatarUseCase,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val permissionChecker: PermissionRequester,
    private val safetyNavigator: SafetyNavigator,
    private val getBitmapFromUriUseCase: ChatImageLoader,
    private val resultLoader: StateReader,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<ProfilePhotoState, ProfilePhotoEvent>(ProfilePhotoState()) {

    /**
     * Rechecks a stored permission result instead of asking again. Only a granted result emits
     * PermissionGranted; any other result, including no stored result, does nothing.
     */
    fun retryCameraPermission() {
        checkCameraPermissionState()
    }

    fun uploadAvatar() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.UploadAvatar)
        // Precondition: the content must be a Preview, or this cast throws after the upload has
        // already been tracked. The bitmap is read from this snapshot.
        val content = state.content as ProfilePhotoStateContent.Preview
        // Pending stays true on success; only the error path clears it.
        updateState { state.copy(content = content.copy(pending = true)) }
        updateUserAvatarUseCase.updateAvatar(AvatarUi(content.bitmap))
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = { error ->
                    logger(this).error(error) { "Failed to update Avatar" }
                    updateState {
                        // Copies the current state instead of the earlier snapshot, so changes
                        // made during the upload are kept.
                        state.copy(content = (state.content as ProfilePhotoStateContent.Preview).copy(pending = false))
                    }
                    sendEvent(ProfilePhotoEvent.Error)
                },
                onNext = {
                    analyticsService.trackEvent(SafetyToolsTrackingEvent.ProfilePhotoUpdated)
                    sendEvent(ProfilePhotoEvent.Success)
                },
            ).assignTo(disposables)
    }

    private fun checkCameraPermissionState() {
        when (resultLoader.consumeState<PermissionRequesterResult>(PermissionComponent::class)?.permissionResult) {
            PermissionResult.GRANTED -> sendEvent(ProfilePhotoEvent.PermissionGranted)
            else -> Unit
        }
    }

    fun onConfirmPreview() {
        // A preview with a URL sets loading and leaves the decision to onConfirmAction. Any other
        // content, including content that is not a preview, emits Confirm at once.
        if ((state.content as? ProfilePhotoStateContent.Preview)?.url != null) {
            updateState { state.copy(loading = true) }
        } else {
            sendEvent(ProfilePhotoEvent.Confirm)
        }
    }

    fun onConfirmAction(actionId: String) {
        // Loading is cleared for every answer, but only the CONFIRM option emits Confirm.
        updateState { state.copy(loading = false) }
        when (ExitDialogOption.fromActionId(actionId)) {
            ExitDialogOption.CONFIRM -> {
                sendEvent(ProfilePhotoEvent.Confirm)
            }
            else -> Unit
        }
    }

    fun onSelectPhotoOption(hasPhoto: Boolean) {
        if (hasPhoto) {
            val photoUrl = getCurrentUserUseCase.getCurrentUser().avatarURL
            updateState {
                // Builds a fresh state instead of copying the old one, so all other fields return
                // to their defaults.
                ProfilePhotoState(
                    stateName = ProfilePhotoStateName.Preview,
                    content = ProfilePhotoStateContent.Preview(
                        url = photoUrl,
                    ),
                )
            }
            // Without a photo, only the analytics event is sent and the state stays unchanged.
            analyticsService.trackEvent(SafetyToolsTrackingEvent.ReplacePhoto)
        } else {
            analyticsService.trackEvent(SafetyToolsTrackingEvent.AddPhoto)
        }
    }

    fun onCameraError() {
        logger(this).error(SafetyProfileCameraError()) { "Camera Pick Error" }
        sendEvent(ProfilePhotoEvent.Error)
    }

    fun requestCameraPermission() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.CameraPermissionRequested)
        // A granted status emits PermissionGranted; any other status shows the permission-denied
        // screen for the camera descriptor.
        permissionChecker.requestPermissions(CameraPermissionGroup) { resultState: PermissionStatus ->
            when (resultState) {
                PermissionStatus.GRANTED -> sendEvent(ProfilePhotoEvent.PermissionGranted)
                else -> {
                    safetyNavigator.showPermissionDenied(descriptor = CameraPermissionDescriptor)
                }
            }
        }
    }

    fun onGalleryRequested() {
        // Only sets pickerLoading; openGallery is what emits OpenGallery.
        updateState { state.copy(pickerLoading = true) }
    }

    fun onGalleryError() {
        logger(this).error(SafetyProfileGalleryError()) { "Gallery Pick Error" }
        sendEvent(ProfilePhotoEvent.Error)
    }

    fun openGallery() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.GallerySelected)
        sendEvent(ProfilePhotoEvent.OpenGallery)
    }

    fun loadBitmapFromUri(uri: Uri) {
        // On failure, Error is emitted and the state is left unchanged. A loaded bitmap replaces
        // the whole state with a Preview that holds just that bitmap, so any URL shown earlier is
        // dropped.
        getBitmapFromUriUseCase.loadBitmap(uri, 250)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { error ->
                    logger(this).error(error) { "Failed to get bitmap" }
                    sendEvent(ProfilePhotoEvent.Error)
                },
                onSuccess = { result ->
                    updateState {
                        ProfilePhotoState(
                            stateName = ProfilePhotoStateName.Preview,
                            content = ProfilePhotoStateContent.Preview(
                                bitmap = result,
                            ),
                        )
                    }
                },
            ).assignTo(disposables)
    }

    fun onStateChanged(profilePhotoStateName: ProfilePhotoStateName) {
        when (profilePhotoStateName) {
            ProfilePhotoStateName.Overview -> {
                analyticsService.trackEvent(SafetyToolsTrackingEvent.Overview)
            }
            ProfilePhotoStateName.Preview -> {
                analyticsService.trackEvent(SafetyToolsTrackingEvent.Preview)
            }
        }
        // pickerLoading is set for both state names, after their tracking event.
        updateState { state.copy(pickerLoading = true) }
    }

    fun onActionSelected(actionId: String) {
        // Cleared before routing, so pickerLoading ends false even for an unknown action id, which
        // routes nowhere.
        updateState { state.copy(pickerLoading = false) }
        when (PhotoSourceOption.fromActionId(actionId)) {
            PhotoSourceOption.GALLERY -> {
                openGallery()
            }
            PhotoSourceOption.CAMERA -> {
                requestCameraPermission()
            }
            else -> Unit
        }
    }

    private companion object
}
