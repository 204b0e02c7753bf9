package app.res

import com.solvovo.passenger.android.R

/** The attribute sets that the app's custom views read from their layouts. */
object AttrIds {
    val roundedImageView: IntArray = R.styleable.RoundedImageView
}
