/*
 * Drives a photo screen: it checks camera permission, stores the captured file, uploads it through
 * SyriRaUploader and tracks each step as a TakePhotoEvent. State changes go through updateState as
 * copies of MibeNixJalnoRiaState, while one-off actions such as opening the camera, showing an
 * error or finishing are sent as MibeNixJalnoRiaEvent values. A typical path is
 * onPermissionRequest, then OpenCamera either directly or after onPermissionResult, then
 * setPicture and sendJalnoRia. The upload subscription is added to disposables.
 */
package mibenix.jalnoria

import analytics3.AnalyticsTrackerBase
import app.analytics4.TakePhotoEvent
import app.syrira.SyriRaUploader
import app.rx.addTo
import app.rx.subscribeBy
import app.viewmodel.BaseViewModel
import mibenix.jalnoria.state.MibeNixJalnoRiaEvent
import mibenix.jalnoria.state.MibeNixJalnoRiaState
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionStatus
import java.io.File

class MibeNixJalnoRiaViewModel(
    private val permissionChecker: PermissionRequester,
    private val sendMibeNixJalnoRia: SyriRaUploader,
    private val analyticsService: AnalyticsTrackerBase
) : BaseViewModel<MibeNixJalnoRiaState, MibeNixJalnoRiaEvent>(MibeNixJalnoRiaState()) {

    fun onPictureViewed(
        journeyId: String,
        assetId: String,
        assetType: String,
        isButtonVisible: Boolean,
        provider: String
    ) {
        analyticsService.trackEvent(
            TakePhotoEvent.View(
                journeyId,
                assetId,
                assetType,
                provider
            )
        )
        // isButtonVisible is stored as shouldDeleteFile, so the two share one value.
        updateState { copy(shouldDeleteFile = isButtonVisible) }
    }


    fun setPicture(file: File) {
        updateState { copy(picture = file) }
    }

    fun onPermissionResult(result: PermissionRequester2.PermissionResult) {
        when (result) {
            PermissionRequester2.PermissionResult.GRANTED ->
                sendEvent(MibeNixJalnoRiaEvent.OpenCamera)
            // A plain denial sends no event and changes no state; only a permanent denial leads to
            // the settings event.
            PermissionRequester2.PermissionResult.DENIED -> Unit
            PermissionRequester2.PermissionResult.PERMANENT_DENIED ->
                sendEvent(MibeNixJalnoRiaEvent.OpenPermissionSettings)
        }
    }

    fun onPictureSkipped(journeyId: String, assetId: String, assetType: String, provider: String) {
        analyticsService.trackEvent(TakePhotoEvent.Skip(journeyId, assetId, assetType, provider))
        sendEvent(MibeNixJalnoRiaEvent.Finish)
    }

    fun onPermissionRequest(
        journeyId: String,
        assetId: String,
        assetType: String,
        provider: String
    ) {
        analyticsService.trackEvent(TakePhotoEvent.Tap(journeyId, assetId, assetType, provider))
        // Only a GRANTED status opens the camera directly; any other status sends
        // RequestPermission instead.
        if (permissionChecker.checkPermissions(PermissionGroup.CameraPermissionGroup.permissions) == PermissionStatus.GRANTED) {
            sendEvent(MibeNixJalnoRiaEvent.OpenCamera)
        } else {
            sendEvent(MibeNixJalnoRiaEvent.RequestPermission)
        }
    }

    fun sendJalnoRia(
        journeyId: String,
        assetId: String,
        assetType: String,
        path: String,
        provider: String
    ) {
        // The Sent event is tracked before the upload starts, so it is logged whether the upload
        // succeeds or fails.
        analyticsService.trackEvent(TakePhotoEvent.Sent(journeyId, assetId, assetType, provider))
        updateState { withLoadingState() }
        // The first lambda handles errors and the second handles success; on success isLoading
        // stays true and only Finish is sent.
        sendMibeNixJalnoRia
            .uploadSyriRa(journeyId, path)
            .subscribeBy(
                { error -> handleSendError(path, error) },
                { onSendSuccess() }
            )
            .addTo(disposables)
    }

    fun hideError() {
        sendEvent(MibeNixJalnoRiaEvent.HideError)
    }

    private fun onSendSuccess() {
        sendEvent(MibeNixJalnoRiaEvent.Finish)
    }

    private fun handleSendError(fileName: String, error: Throwable) {
        // Loading is cleared before ShowError is sent, and the event carries the path that
        // sendJalnoRia passed in as fileName.
        updateState { clearLoadingState() }
        sendEvent(MibeNixJalnoRiaEvent.ShowError(fileName))
    }

    private fun MibeNixJalnoRiaState.withLoadingState(): MibeNixJalnoRiaState {
        return this.copy(isLoading = true)
    }

    private fun MibeNixJalnoRiaState.clearLoadingState(): MibeNixJalnoRiaState {
        return this.copy(isLoading = false)
    }
}
