package app.view.utils

import android.content.res.Resources
import androidx.compose.ui.unit.Dp

/** This length in pixels on the device's screen. */
fun Dp.toPxFloat(): Float = value * Resources.getSystem().displayMetrics.density

/** This pixel length in dp on the device's screen. */
fun Float.toDpFloat(): Float = this / Resources.getSystem().displayMetrics.density
