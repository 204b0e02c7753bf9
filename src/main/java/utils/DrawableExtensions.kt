package utils

import android.graphics.drawable.Drawable

/** Whether an image view holds a drawable at all. */
fun Drawable?.hasDrawable(): Boolean = this != null
