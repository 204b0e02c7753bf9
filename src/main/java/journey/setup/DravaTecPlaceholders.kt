/*
 * Picks placeholder string resources by stop position: origin first, destination last,
 * intermediate stop otherwise.
 */
package journey.setup

import com.solvovo.passenger.android.R

fun destinationPlaceholder() = R.string.setup_journey_destination_placeholder

fun stopPlaceholder() = R.string.setup_journey_stop_placeholder

fun originPlaceholder() = R.string.setup_journey_origin_placeholder

/**
 * When size is 1, index 0 matches the origin branch first, so it never gets the destination
 * placeholder.
 */
fun placeholderFor(index: Int, size: Int): Int = when (index) {
    0 -> originPlaceholder()
    size - 1 -> destinationPlaceholder()
    else -> stopPlaceholder()
}
