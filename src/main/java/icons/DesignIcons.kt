/*
 * Exposes the design system's icon drawables as plain resource ids.
 */
package icons

import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R

/** The design system's icons, as drawable resources. */
object DesignIcons {
    @DrawableRes val info: Int = R.drawable.ic_design_info
    @DrawableRes val error: Int = R.drawable.ic_design_error
    @DrawableRes val neutral: Int = R.drawable.ic_design_neutral
    /**
     * close uses ic_close_big, while Icons2.clear uses ic_close.
     */
    @DrawableRes val close: Int = R.drawable.ic_close_big
}
