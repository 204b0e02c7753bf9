package app.ui

import androidx.annotation.PluralsRes

/** A plural string resource read for the given quantity (which is also its format argument). */
data class PluralsValue(@PluralsRes val resId: Int, val quantity: Int)
