package limit

import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The icon that the consumption screen shows for the selected label's spending against its limit;
 * none until a limit is reached.
 */
class LabelLimitState {

    @get:DrawableRes
    var limitIcon: Int? by mutableStateOf(null)
        private set

    fun updateLimit(@DrawableRes imageResource: Int) {
        limitIcon = imageResource
    }
}
