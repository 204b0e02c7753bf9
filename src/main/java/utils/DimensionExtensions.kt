package utils

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension resource id in this context's screen pixels, unrounded. */
fun Context.getDimensionPixels(@DimenRes id: Int): Float = resources.getDimension(id)
