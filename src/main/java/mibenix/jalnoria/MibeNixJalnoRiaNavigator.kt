/*
 * Turns screen decisions into navigation. Leaving the flow goes through Navigator2, while error
 * and skip prompts are shown as bottom sheets on the activity's fragment manager. The caller's
 * callbacks are set on each sheet before show is called, and each sheet is tagged with its class
 * name.
 */
package mibenix.jalnoria

import androidx.fragment.app.FragmentManager
import app.navigation2.Navigator2
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity
import ui.picturecapture.PictureCaptureErrorSheet
import uploaderror.UploadErrorBottomSheet

class MibeNixJalnoRiaNavigator(
    private val activity: MibeNixJalnoRiaActivity,
    private val activityNavigator: Navigator2
) {

    /**
     * A getter rather than a stored value, so every call reads the activity's current
     * supportFragmentManager.
     */
    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * Goes to the journey activity and clears the back stack.
     */
    fun navigateToHome() = activityNavigator.goToJourneyActivityClearingBackStack()

    fun navigateBack() {
        activityNavigator.finish()
    }

    /**
     * The sheet's onCancel runs onBackClicked and its onRetry runs onRetryClicked.
     */
    fun showErrorDialog(onBackClicked: () -> Unit, onRetryClicked: () -> Unit) {
        PictureCaptureErrorSheet().apply {
            onCancel = { onBackClicked() }
            onRetry = { onRetryClicked() }
        }.show(fragmentManager, PictureCaptureErrorSheet::class.java.name)
    }

    fun showSkipDialog(onSkipClicked: () -> Unit, onRetryClicked: () -> Unit) {
        UploadErrorBottomSheet().apply {
            onSkipAction = { onSkipClicked() }
            onRetryAction = { onRetryClicked() }
        }.show(fragmentManager, UploadErrorBottomSheet::class.java.name)
    }
}
