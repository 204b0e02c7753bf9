package whisper

import account.UserAccountType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import com.solvovo.passenger.android.R
import app.binding.ViewWhisperBinding
import extensions.onDebounceClick
import extensions.onFirstLayout
import gestures.SwipeGestureListener
import java.lang.ref.WeakReference
import app.ui.hide
import ui.loadImageWithCallback
import app.ui.show
import ui.slideTo
import ui.slideToAndThen
import utils.isNone

/**
 * View wrapper for the single whisper view of the app.
 *
 * It inflates [ViewWhisperBinding],
 * applies [WhisperViewContent] and
 * attaches it to [parent].
 */
class WhisperView(
    private val parent: ViewGroup,
    content: WhisperViewContent
) {
    /**
     * attachToRoot is false: the parent only supplies layout params, and show() adds the view.
     */
    private val binding: ViewWhisperBinding = ViewWhisperBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    private val rootView = binding.root

    private var onHidden: (() -> Unit)? = null

    /**
     * Invoked by the dismiss gesture, after the content is briefly pressed.
     */
    var onDismiss: (() -> Unit)? = null

    init {
        bindContent(rootView, content)
        binding.closeButton.onDebounceClick { onCloseClick(it) }
        val detector = GestureDetectorCompat(
            rootView.context,
            SwipeGestureListener(
                onSwipeUp = { onSwipeUp() },
                onDismiss = {
                    onDismissGesture()
                }
            )
        )
        // Returning true consumes ACTION_DOWN, so the detector receives the rest of the gesture.
        rootView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            true
        }
    }

    private fun onCloseClick(view: View) {
        hide()
    }

    /**
     * Dismisses the whisper when the user swipes it upward.
     */
    private fun onSwipeUp() {
        hide()
    }

    private fun onDismissGesture() {
        // Without onDismiss set, the gesture gives no press feedback and does nothing.
        onDismiss?.let {
            flashPress()
            it()
        }
    }

    private fun getWhisperMargin(): Float {
        return parent.context.resources.getDimension(R.dimen.whisper_margin)
    }

    /**
     * Animates the whisper into view and adds it to [parent].
     */
    fun show() {
        parent.addView(rootView)
        // Height is 0 until laid out, so the entry offset must wait for the first layout.
        rootView.onFirstLayout {
            onShowAnimationStart()
        }
    }

    /**
     * Runs the entry animation: moves the view off-screen above
     * and slides it into place.
     */
    private fun onShowAnimationStart() {
        // Height 120 starts at -120 and slides to 0 over 300 ms.
        rootView.translationY = -rootView.height.toFloat()
        rootView.slideTo(0f, 300L)
    }

    /**
     * Dismisses the view: slides it back off-screen and,
     * once the animation ends, notifies the hidden callback
     * and, if it is still the current whisper, resets the [WhisperManager].
     */
    fun hide() {
        // Goes past its own height by whisper_margin too; height 120 and margin 16 end at -136.
        rootView.slideToAndThen(-rootView.height.toFloat() - getWhisperMargin(), 300L) {
            onHideFinished()
        }
    }

    /**
     * Invoked once the hide animation completes.
     */
    private fun onHideFinished() {
        onHidden?.invoke()
        // Resetting through the manager detaches the view and cancels any pending auto-dismiss.
        if (currentWhisperRef?.get() === this) {
            getManager()?.reset()
        }
    }

    /**
     * Detaches the whisper view from its parent.
     */
    fun removeFromParent() {
        parent.removeView(rootView)
    }

    /**
     * Registers a callback invoked after the hide animation ends.
     */
    fun setOnHidden(onHidden: () -> Unit) {
        // Only one callback is kept; a later call replaces it.
        this.onHidden = onHidden
    }

    /**
     * Applies [content] to the whisper slots.
     */
    private fun bindContent(view: View, model: WhisperViewContent) {
        binding.whisperMessage.text = model.message.resolve(view.context)
        when(model.whisperType) {
            WhisperType.SUCCESS -> showSuccessState()
            WhisperType.ERROR -> showErrorState()
            WhisperType.ACTIVE -> showProgress()
            WhisperType.ACCOUNT -> bindAccountInfo(model.whisperAccountInfo)
        }
    }

    /**
     * Applies [whisperAccountInfo] to the whisper slots.
     */
    private fun bindAccountInfo(whisperAccountInfo: WhisperAccountInfo?) {
        // Account whispers have no close button; they end by swipe, auto-dismiss or
        // dismissCurrent.
        binding.iconLeft.hide()
        binding.iconProgress.hide()
        binding.closeButton.hide()

        binding.avatar.show()

        // A null info or any non-corporate type uses the private placeholder.
        val fallbackAvatar = when (whisperAccountInfo?.whisperType) {
            UserAccountType.CORPORATE -> R.drawable.ic_whisper_account_corporate_user_placeholder
            else -> R.drawable.ic_whisper_account_private_user_placeholder
        }
        // The same fallback shows while loading and when loading fails.
        binding.avatar.loadImageWithCallback(
            imageUrl = whisperAccountInfo?.userAvatarUrl,
            errorDrawable = fallbackAvatar,
            placeholderDrawable = fallbackAvatar
        )
    }

    private fun showProgress() {
        binding.iconLeft.hide()
        binding.iconProgress.show()
        binding.avatar.hide()
    }

    private fun showErrorState() {
        resetIndicators()
        binding.iconLeft.setImageResource(R.drawable.ic_error_bound)
    }

    private fun showSuccessState() {
        resetIndicators()
        binding.iconLeft.setImageResource(R.drawable.ic_success_bound)
    }

    private fun resetIndicators() {
        binding.iconLeft.show()
        binding.iconProgress.hide()
        binding.avatar.hide()
    }

    /**
     * Briefly sets the content as pressed to give touch feedback.
     */
    private fun flashPress() {
        // Pressed is set and cleared at once, so the pressed state is not left on.
        binding.contentLayout.isPressed = true
        binding.contentLayout.isPressed = false
    }

    companion object {
        /**
         * Created by the first showWhisper and kept alive by [strongManager], so it survives
         * callers dropping the returned manager.
         */
        private var managerRef: WeakReference<WhisperManager>? = null

        private var strongManager: WhisperManager? = null

        private var currentWhisperRef: WeakReference<WhisperView>? = null

        private fun getManager(): WhisperManager? = managerRef?.get()

        /**
         * Shows a whisper with [content], attached to the
         * root view group found from [show].
         */
        fun showWhisper(
            show: View,
            content: WhisperViewContent
        ): WhisperManager {
            // Detaches any previous whisper and cancels its timer before the new view is inflated.
            getManager()?.reset()
            val root = findRootViewGroup(show)
            val newWhisperView = WhisperView(root, content)
            currentWhisperRef = WeakReference(newWhisperView)
            if (getManager().isNone()) {
                strongManager = WhisperManager()
                managerRef = WeakReference(strongManager)
            }
            getManager()!!.show(newWhisperView, content.whisperType)
            return getManager()!!
        }

        @JvmName("showWhisperOn")
        fun View.showWhisper(content: WhisperViewContent): WhisperManager = showWhisper(this, content)

        /**
         * Dismisses the currently visible whisper, if any.
         */
        fun dismissCurrent() {
            getManager()?.dismiss()
        }

        /**
         * Finds the top-level [ViewGroup] of the window starting from [show].
         */
        private fun findRootViewGroup(show: View?, or: ViewGroup? = null): ViewGroup {
            // Walks up the parents. It returns the android.R.id.content FrameLayout or the first
            // CoordinatorLayout met. Every other FrameLayout replaces the fallback, so the
            // outermost one seen wins.
            return when (show) {
                // Top reached: returns the fallback FrameLayout. With none seen, or!! throws
                // NullPointerException.
                null -> or!!
                is FrameLayout -> {
                    when (show.id) {
                        android.R.id.content -> {
                            show
                        }

                        else -> {
                            findRootViewGroup(show.parent as? View, show)
                        }
                    }

                }

                is CoordinatorLayout ->
                    show

                else -> findRootViewGroup(show.parent as? View, or)
            }
        }
    }
}
