/*
 * Pairs each marker look with a background drawable and a text color resource;
 * TextMarkerView.setType applies both.
 */
package app.ui.marker

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R

enum class MarkerStyle(@DrawableRes val backGroundDrawable: Int, @ColorRes val textColor: Int) {
    DEFAULT(R.drawable.shape_marker_rounded_corners_rectangle,
        R.color.default_body_text_secondary),
    MORADUL(R.drawable.shape_marker_rounded_corners_rectangle_moradul,
        R.color.inverted_body_text_primary)
}
