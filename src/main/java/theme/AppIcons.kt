/*
 * Exposes drawable resources to screens: some as composable lambdas that draw an Image, others as
 * Painters loaded inside composition.
 */
package theme

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.solvovo.passenger.android.R

/** The app's illustrations, each drawn as a composable. */
object AppIcons {
    /**
     * Returns the drawing lambda for use as a slot; a null content description marks the image as
     * decorative.
     */
    fun warning(): @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.il_warning), contentDescription = null)
    }

    object GpsDisabled {
        fun image(): @Composable () -> Unit = {
            Image(painter = painterResource(R.drawable.il_gps_disabled), contentDescription = null)
        }
    }

    @Composable
    fun back(): Painter = painterResource(R.drawable.ic_back)

    @Composable
    fun save(): Painter = painterResource(R.drawable.ic_save)
}
