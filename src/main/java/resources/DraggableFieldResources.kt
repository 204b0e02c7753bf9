package resources

import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R

/** Icons of a location row in the suggestion lists: its kind, and the favourite toggle. */
object DraggableFieldResources {
    @DrawableRes val homeIcon: Int = R.drawable.ic_homeon
    @DrawableRes val workIcon: Int = R.drawable.ic_workon
    @DrawableRes val favoriteIcon: Int = R.drawable.ic_favouriteon
    @DrawableRes val searchIcon: Int = R.drawable.ic_search
    @DrawableRes val defaultIcon: Int = R.drawable.ic_reloadpin
    @DrawableRes val checkedIcon: Int = R.drawable.ic_check_on
    @DrawableRes val uncheckedIcon: Int = R.drawable.ic_check_off
}
