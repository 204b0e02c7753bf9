package ui

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** The drawable drawn at its own size, as a map marker takes it. */
fun Context.createBitmapFromResource(@DrawableRes drawableId: Int): Bitmap =
    ContextCompat.getDrawable(this, drawableId)!!.toBitmap()
