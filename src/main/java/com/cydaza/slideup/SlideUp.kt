/*
 * Drives a bottom slider inside a SliderContainer by registering itself as the container's touch
 * listener and movement delegate, then turning vertical drags into content positions. Drag
 * positions inside the stop bounds follow the finger, while positions past them are damped by
 * Offset's rubber-band rule. On release the container picks a target stop and an animator carries
 * the content there. All four SliderAnimator instances write through setPosition and differ only
 * in their end action. Touch handling relies on trackTouch having recorded lastTouchY and
 * startPosition before ACTION_MOVE deltas are measured from them.
 */
package com.cydaza.slideup

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.slider.DragVelocityTracker
import app.slider.SliderAnimator
import app.ui.makeInvisible
import app.ui.show
import app.view.onGlobalLayout as afterLayout
import kotlin.math.abs
import kotlin.math.sqrt

class SlideUp(
  @get:JvmName("sliderContainer") val sliderContainer: SliderContainer,
  private val listeners: MutableList<SlideUpListener> = mutableListOf(),
  private val autoSlideDuration: Int = 300,
  private var hideKeyboard: Boolean = false
) : View.OnTouchListener, SliderContainer.OnMovementDelegate {

  /**
   * Last animation or release destination; notifyDragged reads a value of 0 as the cue to dismiss
   * the keyboard.
   */
  private var targetPosition = 0f
  private var lastTouchY: Float = 0f
  private var downTouchY: Float = 0f
  private val velocityTracker: DragVelocityTracker = DragVelocityTracker()
  private var startPosition: Float = 0f
  /**
   * Set by setPositionFrom and cleared by finishHide, completeShow and settleTouch; isFromSwipe
   * exposes it.
   */
  private var fromSwipe: Boolean = false

  /**
   * Splits a drag delta into the raw displacement and the amount it overshoots the stop bounds;
   * overSlide is 0 inside the bounds.
   */
  sealed class Offset(
    val displacement: Float,
    val overSlide: Float,
  ) {

    class InBoundsOffset(displacement: Float) : Offset(
      displacement = displacement,
      overSlide = 0f,
    )

    class OverSlideOffset(
      displacement: Float,
      overSlide: Float,
    ) : Offset(
      displacement = displacement,
      overSlide = overSlide,
    )

    fun getValue(): Float = when (this) {
      is OverSlideOffset -> computeRubberBand()
      is InBoundsOffset -> displacement
    }

    // Dampens the part of the displacement that goes beyond the stop bounds
    fun computeRubberBand(): Float {
      // Only the square root of the overshoot is kept, so the overshoot grows far slower than the
      // finger does.
      val mem = sqrt(abs(overSlide))
      return when {
        // With displacement 50 and overSlide 16, the root is 4 and the result is 50 - 16 + 4 = 38.
        // With displacement -50 and overSlide 16 it is -38.
        displacement >= 0 -> displacement - overSlide + mem
        else -> displacement + overSlide - mem
      }
    }
  }

  private val autoSlideAnimator: SliderAnimator = SliderAnimator(
    duration = autoSlideDuration.toLong(),
    onUpdate = { value -> setPosition(value = value) },
    onAnimationEnd = { completeShow() }
  )

  /**
   * Used on finger release; it is half the auto-slide length and ends by committing the position
   * as swipe-driven.
   */
  private val bouncingReleaseAnimator: SliderAnimator = SliderAnimator(
    duration = autoSlideDuration / 2L,
    onUpdate = { value -> setPosition(value = value) },
    onAnimationEnd = { setPositionFrom(value = it, fromSwipe = true) }
  )

  /**
   * Its end action is finishHide, which clears fromSwipe and notifies listeners of hiding.
   */
  private val resetReleaseAnimator: SliderAnimator = SliderAnimator(
    duration = autoSlideDuration.toLong(),
    onUpdate = { value -> setPosition(value = value) },
    onAnimationEnd = { finishHide() }
  )

  /**
   * Half-length animator for programmatic stop changes; on end it commits the position as not
   * swipe-driven.
   */
  private val resetAnimator: SliderAnimator = SliderAnimator(
    duration = autoSlideDuration / 2L,
    onUpdate = { value -> setPosition(value = value) },
    onAnimationEnd = { setPositionFrom(value = it, fromSwipe = false) }
  )

  init {
    initialize()
  }

  /**
   * Returns the delta to add to startPosition, either unchanged or damped.
   */
  internal fun resolveOverSlide(touchDeltaY: Float): Float = Offset(touchDeltaY).getValue()
  private fun Offset(touchDeltaY: Float): Offset {
    // The test uses the prospective content position, not the delta alone.
    val offsetSubDeltaDesired = startPosition + touchDeltaY

    val upperBound = getStopPosition(0)
    // The stop position for index 999 is taken as the lower bound.
    val lowerBound = getStopPosition(999)

    return when {
      offsetSubDeltaDesired in lowerBound..upperBound -> Offset.InBoundsOffset(
        displacement = touchDeltaY,
      )

      // Example: bounds 200..800, startPosition 300, delta -150 gives 150, overSlide 50, root
      // about 7.07. The damped delta is -150 + 50 - 7.07 = -107.07, which puts the content at
      // about 192.9 instead of 150.
      offsetSubDeltaDesired in 0f..lowerBound -> Offset.OverSlideOffset(
        displacement = touchDeltaY,
        overSlide = lowerBound - offsetSubDeltaDesired,
      )

      else -> Offset.OverSlideOffset(
        displacement = touchDeltaY,
        overSlide = offsetSubDeltaDesired - upperBound,
      )
    }
  }

  val sliderHeight: Float
    get() {
      return sliderContainer.height.toFloat()
    }

  val remainingHeight: Int
    get() {
      return sliderContainer.height - sliderContainer.contentPositionY.toInt()
    }

  val currentPosition: Float
    get() = sliderContainer.getCurrentStop().position

  fun getStopPosition(stop: Int): Float {
    return sliderContainer.getStopPosition(stop)
  }

  fun addListener(listener: SlideUpListener) {
    listeners.add(listener)
  }

  // region: SnapToStop

  fun snapToClosestStop(onAnimationEnd: (() -> Unit)? = null) {
    // A running release animator takes precedence, so snapping is skipped while it runs.
    if (resetReleaseAnimator.isRunning()) return
    val sliderContent = sliderContainer.sliderContent ?: return
    sliderContent.runWhenReady {

      // minByOrNull yields null for an empty stop list, which ends the call without animating.
      val closestStop = sliderContent.stopsFlow.current().getStops().indices.minByOrNull { index ->
        distanceToStop(sliderContent, index)
      } ?: return@runWhenReady

      autoSlideAnimator.endAnimation()
      scrollToStop(closestStop, onAnimationEnd)
    }
  }

  fun scrollToStop(stopIndex: Int? = null, onAnimationEnd: (() -> Unit)? = null) {
    val sliderContent = sliderContainer.sliderContent ?: return
    sliderContent.runWhenReady {

      // With no index, or when the content already sits on the stop, the callback runs at once and
      // no animation starts.
      if (stopIndex == null || sliderContainer.contentPositionY == sliderContent.getStopPositionY(stopIndex).toFloat()) {
        onAnimationEnd?.invoke()
        return@runWhenReady
      }

      stopAnimations()
      targetPosition = sliderContent.getStopPositionY(stopIndex).toFloat()
      resetAnimator.animateTo(
        from = sliderContainer.contentPositionY,
        to = targetPosition,
      ) {
        onAnimationEnd?.invoke()
      }
    }
  }

  private fun distanceToStop(sliderContent: SliderContent, stopIndex: Int): Float {
    return abs(sliderContainer.contentPositionY - sliderContent.getStopPositionY(stopIndex))
  }

  // endregion: SnapToStop

  @Suppress("UNCHECKED_CAST")
  fun <T : View> getContainerView(): T {
    return sliderContainer as T
  }

  fun getSliderContainer(): SliderContainer {
    return sliderContainer
  }

  fun setupTouchListener() {
    sliderContainer.setHandlerTouchListener { _, event ->
      val sliderContent = sliderContainer.sliderContent
      val stops = sliderContent?.stops
      // Returning false leaves the event unconsumed when there are no stops to drag between.
      if (stops.isNullOrEmpty()) return@setHandlerTouchListener false
      handleTouch(isHandlerView = true, event = event)
    }
  }

  fun show() {
    stopAnimations()

    targetPosition = sliderHeight
    resetReleaseAnimator.animateTo(
      from = sliderContainer.contentPositionY,
      to = targetPosition,
    )
  }

  fun hide() {
    stopAnimations()
    sliderContainer.setContentPosition(
      position = sliderHeight,
    )
    notifyHidden()
  }

  fun dismissKeyboard() {
    val imm = sliderContainer.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(sliderContainer.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
  }

  fun initialize() {
    sliderContainer.setOnTouchListener(this)

    setupTouchListener()

    sliderContainer.setOnMovementDelegate(this)

    // After layout, scaling pivots from the top edge and the content is parked at full height, off
    // screen, and made invisible.
    sliderContainer.afterLayout {
      sliderContainer.pivotY = 0f
      sliderContainer.setContentPosition(position = sliderHeight)
      sliderContainer.makeInvisible()
    }
  }

  /**
   * Only the auto-slide and release animators count here, and onTouch ignores touches while either
   * runs.
   */
  val isAnimating: Boolean get() = autoSlideAnimator.isRunning() || resetReleaseAnimator.isRunning()

  override fun onMovementEvent(event: MotionEvent) {
    trackTouch(event)
  }

  fun isAtStop(stopIndex: Int): Boolean =
    (sliderContainer.sliderContent != null &&
      (sliderContainer.contentPositionY == sliderContainer.getStopPosition(stopIndex)))

  /**
   * Container position changes are forwarded to listeners as drag events.
   */
  override fun onPositionChanged(
    contentPosition: Float,
    sliderPosition: Float
  ) {
    notifyDragged(contentPosition, sliderPosition)
  }

  fun isAboveStop(stopIndex: Int?): Boolean =
    sliderContainer.sliderContent != null && stopIndex != null && (sliderContainer.contentPositionY < sliderContainer.getStopPosition(stopIndex))

  fun isShownAndIdle(): Boolean =
    sliderContainer.isSliderShown() && !resetReleaseAnimator.isRunning()

  val isFromSwipe get() = fromSwipe

  fun notifyHidden() {
    listeners.forEach { it.onHidden(slideUp = this) }

    sliderContainer.currentState = SliderContainerState.HIDDEN
    sliderContainer.makeInvisible()
    sliderContainer.sliderContent?.onHideFinished()
    sliderContainer.onSliderHidden()
  }

  fun finishHide() {
    fromSwipe = false
    notifyHidden()
  }

  fun notifyDragged(
    contentPosition: Float,
    sliderPosition: Float
  ) {
    // The keyboard closes during a drag only when the last target was position 0 and hideKeyboard
    // is set.
    if (targetPosition == 0f && hideKeyboard) dismissKeyboard()
    listeners.forEach {
      it.onDrag(
        slideUp = this,
        contentPosition = contentPosition,
        sliderPosition = sliderPosition
      )
    }
  }

  fun setPositionFrom(value: Float, fromSwipe: Boolean) {
    this.fromSwipe = fromSwipe
    sliderContainer.setPositionState(value, fromSwipe)
  }

  fun completeShow() {
    fromSwipe = false
    completeShowNotify()
  }

  fun completeShowNotify() {
    sliderContainer.currentState = SliderContainerState.SHOWN
    sliderContainer.show()

    listeners.forEach { it.onShown(slideUp = this) }

    sliderContainer.sliderContent?.onSliderShown()
  }

  fun stopExpandAnimation() {
    resetReleaseAnimator.cancel()
  }

  fun settleTouch() {
    // Listeners get onShown again only when the slider is shown and neither tracked animator is
    // running.
    if (isShownAndIdle() && !isAnimating) {
      completeShowNotify()
    }
    fromSwipe = false
  }

  fun setPosition(value: Float) {
    sliderContainer.setContentPosition(value)
  }

  fun onHandlerClick() {
    val sliderContent = sliderContainer.sliderContent ?: return
    val stops = sliderContent.stopsFlow.current().getStops().size
    // A handle tap has nowhere to move with a single stop, so it is ignored.
    if (stops > 1) {
      scrollToStop(sliderContent.stopsFlow.current().nextStopIndex(sliderContainer), null)
    }
  }

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    if (isAnimating) return false
    return sliderContainer.sliderContent?.let {
      handleTouch(isHandlerView = false, event = event)
    } ?: false
  }

  fun trackTouch(event: MotionEvent) {
    if (event.action == MotionEvent.ACTION_DOWN) {
      // downTouchY is only reset on ACTION_DOWN, so it anchors the 20 px move threshold for the
      // whole gesture.
      downTouchY = event.rawY
    }
    lastTouchY = event.rawY

    // Captured with lastTouchY, so later move deltas and the release comparison are measured from
    // this point.
    startPosition = sliderContainer.contentPositionY

    // Moves within 20 raw pixels of the down point are not reported as a move.
    val isMove = event.action != MotionEvent.ACTION_DOWN && abs(lastTouchY - downTouchY) > 20f
    sliderContainer.sliderContent?.onMoveState(isActionMove = isMove)
  }

  fun handleTouch(
    isHandlerView: Boolean,
    event: MotionEvent
  ): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        trackTouch(event)
      }
      MotionEvent.ACTION_MOVE -> {
        velocityTracker.addEvent(event)

        // The delta is from the last tracked touch, not the previous move event. With lastTouchY
        // 500 and rawY 460 it is -40 and is applied to startPosition.
        val deltaY = event.rawY - lastTouchY
        val offsetSubDeltaDesired = resolveOverSlide(touchDeltaY = deltaY)
        val nextPosition = startPosition + offsetSubDeltaDesired

        // Positions at or below 0 are not applied, so the content keeps its last accepted
        // position.
        if (nextPosition > 0f) {
          sliderContainer.setContentPosition(position = nextPosition)
        }
      }
      MotionEvent.ACTION_UP -> {
        val velocity = velocityTracker.finish(startPositionY = lastTouchY)
        val position = sliderContainer.contentPositionY

        // An unchanged position counts as a tap: a tap on the handle view cycles to the next stop,
        // and the event is left unconsumed.
        if (position == startPosition) {
          if (isHandlerView) {
            onHandlerClick()
          }
          return false
        }

        // The container chooses the destination from the drag's start and end positions and the
        // release velocity.
        val anchor = sliderContainer.findTargetStop(
          startPosition = startPosition,
          endPosition = position,
          velocity = velocity,
        )

        targetPosition = anchor.position
        bouncingReleaseAnimator.animateTo(
          from = position,
          to = targetPosition,
        )
      }
    }
    return true
  }

  fun showWithAnimation() {
    stopAnimations()

    sliderContainer.sliderContent?.runWhenReady {
      sliderContainer.show()

      targetPosition = currentPosition
      autoSlideAnimator.animateTo(
        from = sliderContainer.contentPositionY,
        to = targetPosition,
      )
    }
  }

  fun hideWithAnimation() {
    stopAnimations()
    sliderContainer.sliderContent?.runWhenReady {
      sliderContainer.setContentPosition(position = currentPosition)
      completeShowNotify()
    }
  }

  fun transitionToY(yTransition: Int, onAnimationEnd: (() -> Unit)? = null) {
    sliderContainer.sliderContent?.runWhenReady {
      stopAnimations()

      // The move is relative to the current position, so a negative yTransition moves the content
      // toward 0.
      targetPosition = sliderContainer.contentPositionY + yTransition
      resetAnimator.animateTo(
        from = sliderContainer.contentPositionY,
        to = targetPosition,
      ) {
        onAnimationEnd?.invoke()
      }
    }
  }

  /**
   * Only the release and auto-slide animators are ended here; resetAnimator and
   * bouncingReleaseAnimator keep running.
   */
  private fun stopAnimations() {
    resetReleaseAnimator.endAnimation()
    if (autoSlideAnimator.isRunning()) {
      autoSlideAnimator.endAnimation()
    }
  }

  /** Stops the slider's own animations while its screen is away. */
  fun pause() {
    stopAnimations()
  }

  /** Settles the slider on its closest stop when its screen is back. */
  fun resume() {
    snapToClosestStop()
  }

  fun setHandlerVisibility(stopSize: Int) {
    // The handle icon is shown only when there is more than one stop to switch between.
    sliderContainer.setHandlerIconVisibility(stopSize > 1)
  }

  /**
   * Receives lifecycle callbacks in the order the SlideUp fires them: onDrag on each position
   * change, and onShown or onHidden when those states complete.
   */
  interface SlideUpListener {
    fun onShown(slideUp: SlideUp)

    fun onHidden(slideUp: SlideUp)

    fun onDrag(slideUp: SlideUp, contentPosition: Float, sliderPosition: Float)
  }

  companion object
}
