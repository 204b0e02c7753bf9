/*
 * Label drawn from LabelIcons.offsetLabel that reports a 17-unit size to Avatar.
 */
package markerlabel

import android.content.Context
import android.graphics.RectF
import app.view.utils.drawableToBitmap
import app.view.utils.toPxFloat
import app.view.utils.toPxInt
import avatar.Avatar
import labelicons.LabelIcons

class IconLabelOffset(
  context: Context,
  x: Float = 0f,
  y: Float = 0f
) : Avatar(drawableToBitmap(context, LabelIcons.offsetLabel), x, y) {

  private val labelSize = 17f.toPxFloat()

  override fun size() = labelSize

  /**
   * Unlike the other labels, the bounds start 10 converted units in from the left edge, then take
   * the bottom 16 units up to the right edge.
   */
  override fun labelBounds(): RectF = RectF(left() + 10.toPxInt(), bottom() - 16.toPxInt(), right(), bottom())
}
