/*
 * Shows the screen that follows a document capture, driven by a presenter that pushes a
 * ValidationScreenConfig through setScreenConfiguration. That call sets, in turn, the header image
 * or animation, the texts, both buttons, the close button and the upload progress bar. The
 * injected presenter is replaced in onAttach by getPresenter(), and onCreate asks it to
 * retryCapture before the view is created. Upload progress is a single linear animation to 100
 * kept in progressAnimator. A delegate cancels the previous run when a new one is assigned, and
 * onPause cancels it too.
 */
package app.documentvalidation

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.animation.LinearInterpolator
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.hide as gone
import androidx.core.animation.doOnStart as onStart
import app.ui.progressProperty
import app.ui.setVisibleState
import app.ui.show as visible
import app.view.onClick
import viewbinding.ViewBindingProperty
import com.cydaza.rider.databinding.FragmentPostCaptureValidationBinding
import com.solvovo.passenger.android.R
import javax.inject.Inject
import kotlin.properties.Delegates
import presentation.base2.BaseFragment

class PostCaptureValidationFragment : BaseFragment(), ValidationScreen {

    @Inject
    @InjectPresenter
    lateinit var presenter: PostValidationCapturePresenter

    override val layoutId: Int get() = R.layout.fragment_post_capture_validation

    val binding by ViewBindingProperty(this, FragmentPostCaptureValidationBinding::bind)

    /**
     * The back button already leads to abandonFlow before any config arrives;
     * setCloseButtonVisible later rebinds the same handler.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.imageBackButton.onClick { presenter.abandonFlow() }
    }

    override fun setScreenConfiguration(
        config: ValidationScreenConfig,
        onMainButtonClicked: (() -> Unit)?,
        onSecondaryButtonClick: (() -> Unit)?
    ) {
        showHeaderImage(config.image, config.animationRes)
        setTexts(config.title, config.subtitle)
        bindButtons(config.mainButtonText, config.secondaryButtonText, onMainButtonClicked, onSecondaryButtonClick)
        setCloseButtonVisible(config.showCloseButton)
        showUploadProgress(config.showProgressBar)
    }

    fun setCloseButtonVisible(showCloseButton: Boolean) {
        binding.imageBackButton.setVisibleState(showCloseButton)
        binding.imageBackButton.onClick { presenter.abandonFlow() }
    }

    fun bindButtons(
        mainButtonText: Int?,
        secondaryButtonText: Int?,
        onMainButtonClicked: (() -> Unit)?,
        onSecondaryButtonClick: (() -> Unit)?
    ) {

        // Button labels are string resource ids. A null id hides the button, and a null callback
        // leaves a visible button that does nothing when tapped.
        if (mainButtonText != null) {
            binding.mainButton.text = getString(mainButtonText)
            binding.mainButton.visible()
            binding.mainButton.onClick { onMainButtonClicked?.invoke() }
        } else {
            binding.mainButton.gone()
        }

        if (secondaryButtonText != null) {
            binding.secondaryButton.text = getString(secondaryButtonText)
            binding.secondaryButton.visible()
            binding.secondaryButton.onClick { onSecondaryButtonClick?.invoke() }
        } else {
            binding.secondaryButton.gone()
        }
    }

    /**
     * When both fields are set, the animation wins. When both are null, neither view is touched,
     * so whatever the previous config showed stays on screen.
     */
    fun showHeaderImage(image: Int?, animationRes: Int?) {
        when {
            animationRes != null -> {
                binding.animationView.visible()
                binding.imageInfo.gone()
                binding.animationView.setAnimation(animationRes)
                binding.animationView.playAnimation()
            }
            image != null -> {
                binding.imageInfo.visible()
                binding.animationView.gone()
                binding.imageInfo.setImageResource(image)
            }
        }
    }

    // Replacing the animator cancels the previous one
    var progressAnimator: ObjectAnimator? by Delegates.observable(null) { _, old, new ->
        old?.cancel()
    }

    fun showUploadProgress(showProgressBar: Boolean) {

        binding.uploadProgress.setVisibleState(showProgressBar)

        // When false, the bar is only hidden; an animator that is already running is not cancelled
        // here.
        if (showProgressBar) {
            val interpolator = LinearInterpolator()
            binding.uploadProgress.max = 100
            // A LinearInterpolator maps 0 to 0, so this evaluates to 0 * 100 = 0 and the bar
            // restarts from empty on every call.
            binding.uploadProgress.progress = (0.0f.let(interpolator::getInterpolation) * 100).toInt()
            // ObjectAnimator.ofInt with one value animates from the property's current value, 0
            // here, up to 100. Over 3500 ms that is roughly 28.6 units per second.
            progressAnimator = ObjectAnimator.ofInt(
                binding.uploadProgress,
                progressProperty(),
                100
            ).apply {
                duration = 3500
                this.interpolator = interpolator
                // The bar is switched to determinate mode only once the animation starts, so the
                // progress values show from that point on.
                onStart { binding.uploadProgress.isIndeterminate = false }
            }
            // The assignment above has already cancelled any earlier animator through the
            // observable delegate, so only this one runs.
            progressAnimator?.start()
        }
    }

    fun setTexts(title: TextResource, subtitle: TextResource) {
        binding.titleInfo.text = title.resolve(requireContext())
        binding.subtitleInfo.text = subtitle.resolve(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This overwrites the field injection with the presenter held by the base class. The cast
        // throws if that presenter is of another type.
        presenter = getPresenter() as PostValidationCapturePresenter
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This also runs when the fragment is re-created with a saved state, so the presenter gets
        // retryCapture again each time.
        presenter.retryCapture()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling leaves the bar at whatever value it had reached.
        progressAnimator?.cancel()
    }

    companion object
}
