/*
 * Lays out exactly two children in one row, placing the first at the left edge and the second
 * after it. The second child gets a slot at least 34.toPxInt() wide and is centred inside it. The
 * row takes the second child's height.
 */
package alsalor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.dpToPxInt as toPxInt

internal object TimerTagMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        require(measurables.size == 2)
        val titleText = measurables.first().measure(constraints)
        val timeTextPlaceable = measurables.last().measure(constraints)
        // With a title 60 wide, a time 40 wide and 34.toPxInt() at 68, width is 128 and delta is
        // 14, so the time text sits at x 74.
        val width =
            timeTextPlaceable.width.coerceAtLeast(34.toPxInt()) + titleText.width
        val height = timeTextPlaceable.height
        // Centers the time text inside its reserved minimum-width slot
        val delta = (width - (timeTextPlaceable.width + titleText.width)) / 2
        return layout(width, height) {
            titleText.place(0, 0)
            timeTextPlaceable.place(x = titleText.width + delta, y = 0)
        }
    }
}
