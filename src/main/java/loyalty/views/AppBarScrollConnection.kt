/*
 * Keeps a collapsing app bar's offset in Compose state. Before each nested scroll, it moves the
 * offset by the scroll delta, kept within the bar's height, and consumes only the part it moved.
 */
package loyalty.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class AppBarScrollConnection(val appBarMaxHeight: Int) : NestedScrollConnection {
  private val offsetState: MutableIntState = mutableIntStateOf(0)

  var offset: Int
    get() = offsetState.intValue
    set(value) {
      offsetState.intValue = value
    }

  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    val delta = available.y.toInt()
    val newOffset = offset + delta
    val previousOffset = offset
    offset = newOffset.coerceIn(-appBarMaxHeight, 0)
    // For example, with height 100, offset -90 and delta -30, the offset clamps to -100. Only -10
    // is consumed, so the child scrolls the rest.
    val consumed = offset - previousOffset
    return Offset(0f, consumed.toFloat())
  }
}
