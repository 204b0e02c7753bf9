package com.cydaza.slideup

import app.slider.SliderAppearance
import app.slider.SliderStop
import app.slider.SliderStops
import app.state.BoundsSubject
import kotlin.collections.listOf as singletonListOf

/**
 * Interface for the content managed by a [SlideUp].
 */
interface SliderContent {

  /**
   * [BoundsSubject] holding the current [SliderStops] of the slider.
   */
  val stopsFlow: BoundsSubject<SliderStops>

  val eventFlow: BoundsSubject<SliderContainer.SliderContainerEvent>

  /**
   * Stops of the slider; by default a single stop at [minHeight].
   */
  val stops: List<SliderStop>
    get() = singletonListOf(SliderStop(minHeight))

  val minHeight: Int

  /**
   * Read from the stops currently published in stopsFlow.
   */
  fun getStopPositionY(stopIndex: Int): Int = stopsFlow.current().stopOffset(stopIndex)

  fun isBottomVisible(): Boolean = false

  fun isSwipeEnabled(): Boolean = true

  val bottomContent: SliderAppearance?

  fun createState(): SliderStops = SliderStops(
    initialVisibleHeight = minHeight,
    maxSize = maxHeight,
    stops = stops
  )

  val maxHeight: Int

  val slideUp: SlideUp?

  val isAttached: Boolean

  /**
   * Runs [body] once the content is ready.
   */
  fun runWhenReady(body: () -> Unit)

  fun attach(slideUp: SlideUp?)

  fun onDetachedFromSlideUp() = Unit

  fun setVisibleHeight(visibleHeight: Float) = Unit

  fun setPositionState(position: Float, fromSwipe: Boolean) = Unit

  fun onMoveState(isActionMove: Boolean) = Unit

  fun onSliderShown() = Unit

  fun onHideFinished() = Unit

  fun onBind() = Unit

  fun onAttached() = Unit

  /**
   * Publishes the initial stops state and updates the handler visibility of the attached [SlideUp].
   */
  fun onAttachedToSlideUp() {
    // Visibility uses the declared stops, not the published state; the default single stop hides
    // the handle icon. With no slideUp, only the state is published.
    stopsFlow.publish(createState())
    slideUp?.setHandlerVisibility(stops.size)
  }

  fun observeBottomContent(onBottomContentChanged: () -> Unit) = Unit

  fun onMapMoved() = Unit

  /**
   * Whether the content used the back press; by default it does not.
   */
  fun handleBackPressed(): Boolean = false
}
