/*
 * Label drawn from LabelIcons.smallLabel with the same 14-unit size and 1-unit border as
 * BitmapLabel, but using a fixed drawable instead of a supplied bitmap.
 */
package markerlabel

import android.content.Context
import android.graphics.RectF
import app.view.utils.drawableToBitmap
import app.view.utils.toPxFloat
import app.view.utils.toPxInt
import avatar.Avatar
import labelicons.LabelIcons

class ShadowedLabelSmall(
  context: Context,
  x: Float = 0f,
  y: Float = 0f
) : Avatar(drawableToBitmap(context, LabelIcons.smallLabel), x, y) {

  private val labelSize = 14f.toPxFloat()
  private val borderWidth = 1f.toPxFloat()

  override fun size() = labelSize

  override fun borderSize() = borderWidth

  override fun labelBounds(): RectF = RectF(left(), bottom() - 16.toPxInt(), right(), bottom())
}
