/*
 * Holds slider stops and turns their positions into top offsets by subtracting them from maxSize,
 * with -1 meaning maxSize. It also decides where a released drag settles. Callers pass and receive
 * top offsets. resolveTargetOffset converts them back to positions and picks the nearest stop for
 * slow releases, or steps across stops for faster flings.
 */
package app.slider

import com.cydaza.slideup.SliderContainer
import kotlin.math.abs

class SliderStops(
    initialVisibleHeight: Int,
    private val maxSize: Int,
    stops: List<SliderStop>
) {

    /**
     * All stops, with a position of -1 resolved to the max size.
     */
    private val stops: List<SliderStop>

    private val firstStopPosition: Int
    private val lastStopPosition: Int
    private val initialOffset: Int

    init {
        this.stops = stops.map { it.withResolvedOffset() }
        // first() throws on an empty list, so at least one stop is required.
        firstStopPosition = stops.first().withResolvedOffset().position
        lastStopPosition = stops.last().withResolvedOffset().position

        val initialVisibleHeightResolved = initialVisibleHeight.orDefaultSize()
        // Example: with maxSize 2000, an initialVisibleHeight of 600 gives offset 1400, and -1
        // gives 0.
        initialOffset = initialVisibleHeightResolved.toOffset()
    }

    // Region: Interface with client

    fun hasNextStop(currentStopIndex: Int): Boolean = currentStopIndex < (stops.size - 1)

    /**
     * Returns [stops] Index where [givenCurrentPosition] finds such inserted Y value inside it.
     * @param givenCurrentPosition Distance from top of the screen.
     */
    fun indexOfPosition(givenCurrentPosition: Int): Int {
        // Only an exact offset match counts, and anything else maps to the last stop. Example:
        // with maxSize 2000 and stops 600 and -1, 1400 gives 0 and 1000 gives 1.
        val stop = stops.firstOrNull { it.position.toOffset() == givenCurrentPosition } ?: stops.last()
        return stops.indexOf(stop)
    }

    fun getInitialOffset(): Int = initialOffset

    fun getFirstStopPosition(): Int = firstStopPosition

    /**
     * An out-of-range index falls back to the first stop's offset.
     */
    fun stopOffset(stopIndex: Int): Int = stops.getOrNull(stopIndex)?.position?.toOffset() ?: getFirstStopOffset()

    fun getFirstStopOffset(): Int = firstStopPosition.toOffset()

    fun getLastStopOffset(): Int = lastStopPosition.toOffset()

    // region: Private access

    /**
     * @return All stops, with a position of -1 resolved to the max size.
     */
    internal fun getStops(): List<SliderStop> = stops

    private fun Int.toOffset(): Int = maxSize - this

    private fun Int.orDefaultSize(): Int = if (this == -1) maxSize else this

    private fun SliderStop.withResolvedOffset(): SliderStop {
        return copy(position = position.orDefaultSize())
    }

    fun nextStopIndex(sliderContainer: SliderContainer?): Int? {
        if (sliderContainer != null && stops.size >= 2) {
            val currentPosition = sliderContainer.contentPositionY.toInt()
            val currentIndex: Int = indexOfPosition(currentPosition)
            // From the last stop, or from a position matching no stop, this steps back instead.
            // Example: with three stops, index 1 gives 2 and index 2 gives 1.
            return if (hasNextStop(currentIndex)) {
                currentIndex + 1
            } else currentIndex - 1
        }
        return null
    }

    fun resolveTargetOffset(startDragPosition: Int, slideAnimationFrom: Int, velocity: FlingVelocity): Int {
        return resolveRelease(slideAnimationFrom.toOffset(), startDragPosition.toOffset(), velocity).stop.toOffset()
    }

    private fun resolveRelease(
        currentDragPosition: Int,
        beforeDragPosition: Int,
        velocity: FlingVelocity
    ): FlingResult {
        // NONE and SNAIL releases settle on the stop nearest the current position. Faster ones
        // move from the stop the drag began on.
        return if (velocity.isNoSnap()) {
            FlingResult(velocity, nearestStop(currentDragPosition).position)
        } else resolveFling(beforeDragPosition, velocity)
    }

    private fun resolveFling(beforeDragPositionFromBottom: Int, velocity: FlingVelocity): FlingResult {
        // This is -1 when the drag did not begin exactly on a stop, and then a single step in
        // either direction clamps to index 0.
        val currentSnappedIndex = stops.indexOfFirst { it.position == beforeDragPositionFromBottom }
        val steps = when (velocity.scale) {
            SpeedLevel.FAST -> 2
            // From any matched index, size - 1 steps reach the first or last stop after clamping.
            SpeedLevel.FLASH -> stops.size - 1
            else -> 1
        }
        // Example: with four stops at index 1 and a FAST fling, direction 1 gives 3, and direction
        // -1 gives -1, which clamps to 0.
        val futureIndex = currentSnappedIndex + (velocity.direction * steps)
        val newIndex = futureIndex.clampIndex()
        return FlingResult(velocity, stops[newIndex].position)
    }

    private fun Int.clampIndex(): Int {
        return when {
            this < 0 -> 0
            this > stops.size - 1 -> stops.size - 1
            else -> this
        }
    }

    private fun FlingVelocity.isNoSnap(): Boolean =
        this.scale == SpeedLevel.NONE || this.scale == SpeedLevel.SNAIL

    private fun nearestStop(forPosition: Int): SliderStop {
        val (nearestIndex, _) = stops
            .mapIndexed { i: Int, closestStop: SliderStop -> i to abs((forPosition - closestStop.position)) }
            .minByOrNull { it.second }!!
        return stops[nearestIndex]
    }
}
