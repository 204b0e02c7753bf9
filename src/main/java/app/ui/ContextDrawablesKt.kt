package app.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable resource; throws when the id names none. */
fun Context.requireDrawable(@DrawableRes id: Int): Drawable =
    requireNotNull(ContextCompat.getDrawable(this, id)) { "No drawable for id $id" }

/** A drawable of the colour resource, to paint a view's background with. */
fun Context.getColorDrawable(@ColorRes id: Int): Drawable = ColorDrawable(ContextCompat.getColor(this, id))
