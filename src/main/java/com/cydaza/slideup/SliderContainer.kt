package com.cydaza.slideup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.banner.content.BannerViewContent
import app.slider.FlingVelocity
import app.ui.dpToPxInt
import com.cydaza.slideup.banner.BannerView

/**
 * The sheet that slides up over the map: a handle above a frame that holds the slider's fragment
 * (contentId). The sheet's top sits contentPositionY pixels below the container's top, so larger
 * positions show less of it; the stops of its SliderContent decide where it rests.
 */
class SliderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What a container tells its content. */
    sealed class SliderContainerEvent {
        data object Shown : SliderContainerEvent()
        data object Hidden : SliderContainerEvent()
    }

    /** What a content asks of the container: a full-screen sheet, and the radius of its top corners. */
    data class SliderConfig(val fullscreen: Boolean = false, val radius: Float = 0f) : SliderContainerEvent()

    /** Receives the touches on the sheet and each move of it. */
    interface OnMovementDelegate {
        fun onMovementEvent(event: MotionEvent)
        fun onPositionChanged(contentPosition: Float, sliderPosition: Float)
    }

    /** A position the sheet can rest at, in pixels from the container's top. */
    data class Anchor(val position: Float)

    /** A sheet's slider: whether it rests half expanded too, and how much it dims the map. */
    data class Config(val halfExpandable: Boolean, val dimAlpha: Float)

    private val handle = View(context).apply {
        setBackgroundColor(0xFFBDC1C6.toInt())
    }

    private val content = FrameLayout(context).apply { id = View.generateViewId() }

    /** The banner over the map, shown once a content is bound to it. */
    private val banner = BannerView(context).apply { outlineStyle = BannerView.CornerStyle.RoundedCorners; visibility = View.GONE }

    private val sheet = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(0xFFFFFFFF.toInt())
        val handlerFrame = FrameLayout(context)
        handlerFrame.addView(handle, FrameLayout.LayoutParams(32.dpToPxInt(), 4.dpToPxInt(), Gravity.CENTER))
        addView(handlerFrame, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SHADOW_DP.dpToPxInt()))
        addView(content, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private var movementDelegate: OnMovementDelegate? = null

    val contentId: Int get() = content.id

    var sliderContent: SliderContent? = null

    var currentState: SliderContainerState = SliderContainerState.INITIALIZING

    val contentPositionY: Float get() = sheet.translationY

    init {
        addView(sheet, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    fun setContentPosition(position: Float) {
        sheet.translationY = position
        movementDelegate?.onPositionChanged(position, position)
    }

    fun setPositionState(position: Float, fromSwipe: Boolean) {
        setContentPosition(position)
        sliderContent?.setPositionState(position, fromSwipe)
    }

    /** The position of the given stop of the content; with no content, fully hidden. */
    fun getStopPosition(stop: Int): Float = sliderContent?.getStopPositionY(stop)?.toFloat() ?: height.toFloat()

    fun getCurrentStop(): Anchor {
        val content = sliderContent ?: return Anchor(height.toFloat())
        return Anchor(getStopPosition(content.stopsFlow.current().indexOfPosition(contentPositionY.toInt())))
    }

    /** The stop that a drag released at endPosition, with the given velocity, settles on. */
    internal fun findTargetStop(startPosition: Float, endPosition: Float, velocity: FlingVelocity): Anchor {
        val content = sliderContent ?: return Anchor(endPosition)
        val target = content.stopsFlow.current().resolveTargetOffset(startPosition.toInt(), endPosition.toInt(), velocity)
        return Anchor(target.toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setHandlerTouchListener(listener: (View, MotionEvent) -> Boolean) {
        handle.setOnTouchListener(listener)
    }

    fun setOnMovementDelegate(delegate: OnMovementDelegate) {
        movementDelegate = delegate
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        movementDelegate?.onMovementEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun setHandlerIconVisibility(visible: Boolean) {
        handle.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun isSliderShown(): Boolean = currentState == SliderContainerState.SHOWN

    fun onSliderHidden() {
        sliderContent?.eventFlow?.publish(SliderContainerEvent.Hidden)
    }

    /** The strip above the content that holds the handle, left out of the content's height. */
    fun shadowHeight(): Int = SHADOW_DP.dpToPxInt()

    /** Whether the sheet rests at its last, highest stop. */
    fun isExpanded(): Boolean = sliderContent != null && contentPositionY <= getStopPosition(Int.MAX_VALUE)

    private companion object {
        const val SHADOW_DP = 16
    }

    /** Binds the banner over the map to [content] and shows it. */
    fun setContent(content: BannerViewContent) {
        banner.bind(content)
        banner.visibility = View.VISIBLE
    }
}
