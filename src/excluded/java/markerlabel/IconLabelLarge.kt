/*
 * Label drawn from LabelIcons.largeLabel that reports a 22-unit size to Avatar; its label bounds
 * are the bottom 16 converted units across the full width.
 */
package markerlabel

import android.content.Context
import android.graphics.RectF
import app.view.utils.drawableToBitmap
import app.view.utils.toPxFloat
import app.view.utils.toPxInt
import avatar.Avatar
import labelicons.LabelIcons

class IconLabelLarge(
  context: Context,
  x: Float = 0f,
  y: Float = 0f
) : Avatar(drawableToBitmap(context, LabelIcons.largeLabel), x, y) {

  private val labelSize = 22f.toPxFloat()

  override fun size() = labelSize

  override fun labelBounds(): RectF = RectF(left(), bottom() - 16.toPxInt(), right(), bottom())
}
