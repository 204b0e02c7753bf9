/*
 * Holds the drawable resource ids of the text fields' icons as plain Int values.
 */
package icons

import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R

/** The text fields' icons: search, valid/error/disabled state, clear and password visibility. */
object Icons2 {
    @DrawableRes val search: Int = R.drawable.ic_search
    @DrawableRes val valid: Int = R.drawable.ic_confirm
    /**
     * clear uses ic_close, not the ic_close_big of DesignIcons.close.
     */
    @DrawableRes val clear: Int = R.drawable.ic_close
    /**
     * error shares its drawable with DesignIcons.error, so changing that resource changes both.
     */
    @DrawableRes val error: Int = R.drawable.ic_design_error
    @DrawableRes val disabled: Int = R.drawable.ic_field_disabled
    @DrawableRes val showPassword: Int = R.drawable.ic_password_show
    @DrawableRes val hidePassword: Int = R.drawable.ic_password_hide
}
