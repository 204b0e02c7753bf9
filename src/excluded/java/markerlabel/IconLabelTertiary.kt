/*
 * Label drawn from LabelIcons.tertiaryLabel that reports a 22-unit size; x and y are required, and
 * the label bounds are the bottom 16 converted units.
 */
package markerlabel

import android.content.Context
import android.graphics.RectF
import app.view.utils.drawableToBitmap
import app.view.utils.toPxFloat
import app.view.utils.toPxInt
import avatar.Avatar
import labelicons.LabelIcons

class IconLabelTertiary(context: Context, x: Float, y: Float) : Avatar(drawableToBitmap(context, LabelIcons.tertiaryLabel), x, y) {

  private val labelSize = 22f.toPxFloat()

  override fun size() = labelSize

  override fun labelBounds(): RectF = RectF(left(), bottom() - 16.toPxInt(), right(), bottom())
}
