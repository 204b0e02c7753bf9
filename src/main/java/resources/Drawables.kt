package resources

import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R

/** Drawables the design components show: the close cross and the placeholder of a loading icon. */
object Drawables {
    @DrawableRes val close: Int = R.drawable.ic_close
    @DrawableRes val iconPlaceholder: Int = R.drawable.ic_icon_placeholder
}
