/*
 * Keeps two SlideUp sliders, each with its own fragment container, and tracks one of them as
 * current. To show a new fragment, it swaps which slider is current, commits the fragment into
 * that slider's container, and then hides the previously current slider, either animated or at
 * once. showFragment decides whether to reuse the shown content, restore a fragment the
 * FragmentManager still holds, or load a new one. SlideUp reports back through onShown, onHidden
 * and onDrag. onHidden removes the hidden slider's fragment from the manager, and drag positions
 * go to an optional SliderPositionListener.
 */
package app.navigation2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.Logger
import app.ui.findFragmentByContainer
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.slideup.SlideUp
import com.cydaza.slideup.SliderContainer
import com.cydaza.slideup.SliderContainerState
import com.cydaza.slideup.SliderContent
import com.solvovo.passenger.android.R

class SlideUpFragmentController(
    oneSliderContainer: SliderContainer,
    otherSliderContainer: SliderContainer,
    private val fragmentManager: FragmentManager,
    private val hostView: ViewGroup
) : SlideUp.SlideUpListener {

    /**
     * createSlider runs here during construction, before sliders, currentSlider and the init block
     * are set, so it must not depend on any of them.
     */
    private val oneSlider = createSlider(oneSliderContainer)
    private val otherSlider = createSlider(otherSliderContainer)

    private val sliders: List<SlideUp> = listOf(oneSlider, otherSlider)

    /**
     * Set to otherSlider in init, so the first showFragmentNow swaps it to oneSlider and loads
     * into oneSlider's container, while otherSlider takes the hide step.
     */
    private lateinit var currentSlider: SlideUp

    private var listener: SliderPositionListener? = null

    fun createSlider(container: SliderContainer): SlideUp {
        return SlideUp(container)
    }

    init {
        currentSlider = otherSlider
        oneSlider.addListener(this)
        otherSlider.addListener(this)
    }

    fun containerOf(slider: SlideUp): SliderContainer {
        return slider.getContainerView<SliderContainer>()
    }

    fun currentFragment() = fragmentOf(currentSlider)

    fun currentSlider() = currentSlider

    /**
     * Returns whichever of the two sliders is not current, which relies on currentSlider always
     * being one of them.
     */
    fun otherSlider() = if (currentSlider == oneSlider) otherSlider else oneSlider

    fun fragmentOf(slider: SlideUp): Fragment? {
        return fragmentManager.findFragmentByContainer(slider.sliderContainer.contentId)
    }

    fun sliderContentOf(slider: SlideUp): SliderContent? {
        return fragmentOf(slider) as? SliderContent
    }

    /**
     * Reads only the container's sliderContent field, not the FragmentManager, so a slider counts
     * as empty even while the manager still holds a fragment in its container; isFragmentInSlider
     * depends on that difference.
     */
    fun isEmpty(slider: SlideUp): Boolean {
        return slider.sliderContainer.sliderContent == null
    }

    fun isPresentedInvisible(fragment: Fragment): Boolean {
        return isCurrentFragment(fragment) && currentSlider.sliderContainer.visibility == View.INVISIBLE
    }

    /**
     * False when there is no current fragment or the current slider's content field is unset;
     * otherwise only runtime classes are compared, so a new instance of the same class counts as
     * current.
     */
    fun isCurrentFragment(fragment: Fragment): Boolean {
        return currentFragment()?.let { isSameFragmentType(it, fragment) && !isEmpty(currentSlider) } ?: false
    }

    /**
     * sliderContent is cleared before the transaction so the container reads as empty until the
     * replace has run; commitNow executes synchronously, so runOnCommit sets the new content and
     * calls onLoaded before this method returns.
     */
    internal fun <T> loadFragment(fragment: T, container: SliderContainer, onLoaded: () -> Unit)
            where T : Fragment, T : SliderContent {
        Logger.of(this).debug {
            "loadFragment class: ${fragment.javaClass.simpleName}, container: ${container.contentId}"
        }
        container.sliderContent = null
        fragmentManager
            .beginTransaction()
            .replace(container.contentId, fragment)
            .runOnCommit {
                container.sliderContent = fragment
                onLoaded()
            }
            .commitNow()
    }

    fun clearListener() {
        listener = null
    }

    fun dispatchDisappearAll() {
        // Each slider is paused before its content is notified, and withSliderContent skips
        // content on sliders that are not shown and idle.
        sliders.forEach { slider ->
            slider.pause()
            withSliderContent(slider) { it?.onAttachedToSlideUp() }
        }
    }

    fun dispatchAppearAll() {
        // Content is bound before its slider resumes, the reverse of the order in
        // dispatchDisappearAll.
        sliders.forEach { slider ->
            withSliderContent(slider) { it?.onBind() }
            slider.resume()
        }
    }

    /**
     * Raises the target container to the top of hostView's drawing order before loading; the
     * switch to slideUpToShow happens only after the commit, through the onLoaded callback.
     */
    fun <T> showInContainer(fragment: T, slideUpToHide: SlideUp, slideUpToShow: SlideUp, showImmediate: Boolean) where T : Fragment, T : SliderContent {
        val container = containerOf(slideUpToShow)
        hostView.bringChildToFront(container)
        loadFragment(fragment, container) { switchSliders(slideUpToShow, slideUpToHide, showImmediate) }
    }

    override fun onShown(slideUp: SlideUp) {
        Logger.of(this).debug {
            val sliderContent = containerOf(slideUp).sliderContent
            "onShown fragment: ${sliderContent?.javaClass?.simpleName} class: ${containerOf(slideUp).currentState}"
        }
        // The show animation waits until the content reports it is ready; the end of that animation reports onShown
        // again (its animator still runs then), and is not shown once more.
        if (!slideUp.isAnimating) withSliderContent(slideUp) { it?.runWhenReady { slideUp.showWithAnimation() } }
    }

    override fun onHidden(slideUp: SlideUp) {
        Logger.of(this).debug {
            val sliderContent = containerOf(slideUp).sliderContent
            "onHidden fragment: ${sliderContent?.javaClass?.simpleName} class: ${containerOf(slideUp).currentState}"
        }
        withSliderContent(slideUp) { it?.runWhenReady { } }
        val container = containerOf(slideUp)
        // The fragment to remove is the container's sliderContent when set; otherwise it is
        // whatever the manager holds in contentId, except while the container is INITIALIZING,
        // when nothing is removed.
        val fragment = if (container.sliderContent != null) {
            container.sliderContent as? Fragment
        } else {
            if (container.currentState != SliderContainerState.INITIALIZING) {
                fragmentManager.findFragmentById(container.contentId)
            } else {
                null
            }
        }
        fragment?.let { warnIfNotDetached(fragment) }
        fragment?.let {
            Logger.of(this).debug {
                "Removing fragment from container ${fragment.javaClass.simpleName} container $container"
            }
            // commitNow throws IllegalStateException, for example once the manager has saved its
            // state; that case is only logged and the fragment is not removed.
            try {
                fragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitNow()
            } catch (e: IllegalStateException) {
                Logger.of(this).debug {
                    "Fragment ${fragment.javaClass.simpleName} could not be removed from container $container"
                }
            }
        }
    }

    internal fun <T> showFragmentNow(fragment: T, showImmediate: Boolean) where T : Fragment, T : SliderContent {
        Logger.of(this).info {
            "fragment[${fragment.javaClass.simpleName}] needs to be shown, [Immediate = $showImmediate]"
        }
        // The swap comes first, so currentSlider names the slider receiving the fragment and
        // otherSlider() the previously current one, which is hidden.
        swapCurrentSlider()

        showInContainer(fragment, otherSlider(), currentSlider, showImmediate)
    }

    override fun onDrag(slideUp: SlideUp, contentPosition: Float, sliderPosition: Float) {
        listener?.onSliderPositionChanged(slideUp, contentPosition, sliderPosition)
    }

    /**
     * Handles a slider whose content field is empty but whose container still holds a matching
     * fragment in the manager. The slider becomes current if needed, and the manager's fragment is
     * written back into sliderContent. The !! throws if that fragment is missing or is not a
     * SliderContent.
     */
    fun showExistingSlider(slideUp: SlideUp, showImmediate: Boolean) {
        val fragment = sliderContentOf(slideUp)
        val isCurrent = currentSlider == slideUp
        Logger.of(this).info {
            "fragment[${fragment!!.javaClass.simpleName}] could be restored, [currentSlider: $isCurrent]"
        }
        if (!isCurrent) {
            swapCurrentSlider()
            hostView.bringChildToFront(containerOf(slideUp))
        }
        currentSlider.sliderContainer.sliderContent = sliderContentOf(slideUp)!!
        switchSliders(currentSlider, otherSlider(), showImmediate)
    }

    /**
     * Takes the same steps as showFragmentNow without the reuse checks in showFragment, so a
     * fragment of the current type is still loaded anew into the other slider.
     */
    fun <T> forceShowFragment(fragment: T, showImmediate: Boolean) where T : Fragment, T : SliderContent {
        Logger.of(this).info {
            "fragment[${fragment.javaClass.simpleName}] needs to be shown, [force] - [Immediate = $showImmediate]"
        }
        swapCurrentSlider()
        showInContainer(fragment, otherSlider(), currentSlider, showImmediate)
    }

    /**
     * Requires an exact runtime class match, so a subclass does not match its parent.
     */
    fun isSameFragmentType(a: Fragment, b: Fragment): Boolean {
        return b.javaClass == a.javaClass
    }

    /**
     * finishHide is called on every slider that is not both shown and idle, including one that is
     * mid-animation.
     */
    fun hideInactiveSliders() {
        sliders
                .filter { !it.isShownAndIdle() }
                .forEach(SlideUp::finishHide)
    }

    fun setListener(listener: SliderPositionListener?) {
        this.listener = listener
    }

    internal fun <T> showFragment(
            fragment: T,
            showImmediate: Boolean,
            forceReplaceCurrentFragment: Boolean
    ) where T : Fragment, T : SliderContent {
        // The order of the branches matters. isPresentedInvisible implies isCurrentFragment, so it
        // is tested first, and the isFragmentInSlider branches only match empty sliders. Example:
        // the current slider shows A, and B is requested while neither container holds a B, so
        // every check fails and showFragmentNow loads B into the other slider.
        when {
            forceReplaceCurrentFragment -> {
                forceShowFragment(fragment, showImmediate)
            }
            isPresentedInvisible(fragment) -> {
                showCurrentSlider()
            }
            isCurrentFragment(fragment) -> {
                showAlreadyShown()
            }
            isFragmentInSlider(fragment, currentSlider) -> {
                showExistingSlider(currentSlider, showImmediate)
            }
            isFragmentInSlider(fragment, otherSlider()) -> {
                showExistingSlider(otherSlider(), showImmediate)
            }
            else -> {
                showFragmentNow(fragment, showImmediate)
            }
        }
    }

    /**
     * Reached when the current fragment's container is INVISIBLE; this calls hideWithAnimation on
     * the current slider and loads nothing.
     */
    fun showCurrentSlider() {
        Logger.of(this).info {
            "fragment[${currentFragment()!!.javaClass.simpleName}] is already presented on a invisible slider"
        }
        currentSlider.hideWithAnimation()
    }

    /**
     * Only logs; nothing is reloaded or animated.
     */
    fun showAlreadyShown() {
        Logger.of(this).info {
            "fragment[${currentFragment()!!.javaClass.simpleName}] is already, no need to show it again"
        }
    }

    fun swapCurrentSlider() {
        currentSlider = otherSlider()
    }

    fun switchSliders(toShow: SlideUp, toHide: SlideUp, showImmediate: Boolean) {
        if (showImmediate) {
            switchImmediately(toShow, toHide)
        } else {
            animateSwitch(toShow, toHide)
        }
    }

    /**
     * The outgoing slider's content is notified and detached with attach(null) before the incoming
     * content is bound and attached to its own slider.
     */
    fun animateSwitch(toShow: SlideUp, toHide: SlideUp) {
        toHide.show()
        toHide.sliderContainer.sliderContent?.onAttachedToSlideUp()
        toHide.sliderContainer.sliderContent?.attach(null)
        toShow.showWithAnimation()
        toShow.sliderContainer.sliderContent?.onBind()
        toShow.sliderContainer.sliderContent?.attach(toShow)
    }

    /**
     * Sends the same content notifications as animateSwitch, but the outgoing slider is hidden
     * without animation before the incoming content is bound.
     */
    fun switchImmediately(toShow: SlideUp, toHide: SlideUp) {
        toHide.sliderContainer.sliderContent?.onAttachedToSlideUp()
        toHide.sliderContainer.sliderContent?.attach(null)
        toHide.hide()
        toShow.sliderContainer.sliderContent?.onBind()
        toShow.sliderContainer.sliderContent?.attach(toShow)
        toShow.hideWithAnimation()
    }

    /**
     * When the slider is not shown and idle, the block is not called at all; when it is, the block
     * can still receive null if the container has no content.
     */
    fun withSliderContent(slider: SlideUp, block: (SliderContent?) -> Unit) {
        if (slider.isShownAndIdle()) {
            block(containerOf(slider).sliderContent)
        }
    }

    // An empty slider may still hold a fragment of the same type in the fragment manager, which can be restored
    fun isFragmentInSlider(fragment: Fragment, slideUp: SlideUp): Boolean {
        // False unless the slider is empty; if it is, true only when the manager's fragment in its
        // container has the same class as fragment.
        return isEmpty(slideUp)
            .takeIf { it }
            ?.let { fragmentOf(slideUp) }
            ?.let { isSameFragmentType(it, fragment) } ?: false
    }

    /**
     * Warns when the map on a LormeRiaActivity still has this fragment as its onMapDragListener
     * while the fragment is being removed; any other activity type or a missing map skips the
     * check.
     */
    fun warnIfNotDetached(fragment: Fragment) {
        val activity = fragment.activity as? LormeRiaActivity
        val map = activity?.findViewById<CydazaGoogleMapView>(R.id.map)
        if (map?.onMapDragListener == fragment) {
            Logger.of(this).warning(LogTracking.ViewWillDisappearNotCalledBeforeDetachingFragment()) {
                "Fragment ${fragment.javaClass.simpleName}  viewWillDisappear has not been called by the time onHidden is being executed"
            }
        }
    }

    /**
     * While set, receives every onDrag callback from either slider.
     */
    interface SliderPositionListener {
        fun onSliderPositionChanged(slider: SlideUp, contentPosition: Float, sliderPosition: Float)
    }
}
