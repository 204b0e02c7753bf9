/*
 * Label drawn from a caller-supplied bitmap that reports a 14-unit size and a 1-unit border to
 * Avatar, both converted with toPxFloat; its label bounds are the bottom 16 units across the full
 * width.
 */
package markerlabel

import android.graphics.Bitmap
import android.graphics.RectF
import app.view.utils.toPxFloat
import app.view.utils.toPxInt
import avatar.Avatar

class BitmapLabel(
  bitmap: Bitmap,
  x: Float = 0f,
  y: Float = 0f
) : Avatar(bitmap, x, y) {

  private val labelSize = 14f.toPxFloat()
  private val borderWidth = 1f.toPxFloat()

  override fun size() = labelSize

  override fun borderSize() = borderWidth

  override fun labelBounds(): RectF = RectF(left(), bottom() - 16.toPxInt(), right(), bottom())
}
