package scanner

import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionRequester2.PermissionResult
import presentation.base2.BasePresenter
import qrnavigation.QrScanNavigator

/**
 * The QR scan screen: with the camera allowed it opens the scanner; a camera refused for good
 * offers the app's settings, and cancelling or refusing once closes the screen.
 */
class QrScanPresenter(
    private val navigator: QrScanNavigator,
    private val permissionRequester: PermissionRequester2,
) : BasePresenter<PickSuggestionState>(), EmailField {

    private var asked = false

    override fun onResume2() {
        super.onResume2()
        if (asked) return
        asked = true
        permissionRequester.requestCamera { result ->
            when (result) {
                PermissionResult.GRANTED -> navigator.showScanner()
                PermissionResult.PERMANENT_DENIED -> view?.showPermissionDeniedDialog()
                PermissionResult.DENIED -> navigator.finish()
            }
        }
    }

    override fun onPermissionDeniedActionClicked() {
        navigator.openSettings()
        navigator.finish()
    }

    override fun onPermissionDeniedCancelClicked() = navigator.finish()
}
