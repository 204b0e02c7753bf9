package whisper

import android.os.Handler
import android.os.Looper

/**
 * Controller for the single [WhisperView] that may exist at a time.
 *
 * It is responsible only for lifecycle and scheduling:
 * - keeping the active view;
 * - auto-dismissing timed whispers;
 * - removing the view when a whisper is replaced or hidden.
 *
 * Visual setup is handled by [WhisperView].
 */
class WhisperManager {

    private var view: WhisperView? = null
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var hideRunnable: Runnable? = null

    /**
     * Shows a fresh whisper and resets any previous one.
     *
     * [WhisperType.SUCCESS], [WhisperType.ERROR] and
     * [WhisperType.ACCOUNT] auto-dismiss after a delay; [WhisperType.ACTIVE]
     * stays until explicitly dismissed.
     */
    fun show(
        newWhisperView: WhisperView,
        whisperType: WhisperType
    ) {
        // Cancels the previous timer and detaches the old view before the new one is stored.
        reset()
        view = newWhisperView

        when (whisperType) {
            WhisperType.ACTIVE -> newWhisperView.show()
            WhisperType.ACCOUNT,
            WhisperType.SUCCESS,
            WhisperType.ERROR -> showAndAutoDismiss()
        }
    }

    /**
     * Shows the view and schedules an automatic dismissal.
     */
    private fun showAndAutoDismiss() {
        view?.show()
        val runnable = Runnable { dismissDelayed(this) }
        hideRunnable = runnable
        handler.postDelayed(runnable, VIEW_AUTO_DISMISS_DELAY)
    }

    /**
     * Runnable destination for the delayed auto-dismissal.
     */
    private fun dismissDelayed(instance: WhisperManager) {
        // Reads the view at run time, not the one it was scheduled for, so a stale runnable would
        // hide a newer whisper if reset did not cancel it.
        instance.view?.hide()
    }

    /**
     * Hides the current whisper with its exit animation.
     */
    fun dismiss() {
        view?.hide()
    }

    /**
     * Registers a callback invoked after the whisper finishes
     * its hide animation.
     */
    fun setOnHidden(onHidden: () -> Unit) {
        // Does nothing while no view is held, so call it after show().
        view?.setOnHidden(onHidden)
    }

    /**
     * Cancels the pending auto-dismiss (if any) and removes the
     * current view from the hierarchy.
     */
    fun reset() {
        cancelScheduledDismiss()
        view?.removeFromParent()
        view = null
    }

    /**
     * Cancels the pending auto-dismiss runnable, if any.
     */
    private fun cancelScheduledDismiss() {
        // Removing a runnable that has already run or was never posted does nothing.
        hideRunnable?.let { handler.removeCallbacks(it) }
    }

    companion object {
        /**
         * Delay before a timed whisper dismisses itself.
         */
        private const val VIEW_AUTO_DISMISS_DELAY = 2750L
    }
}
