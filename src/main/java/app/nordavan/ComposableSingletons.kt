/*
 * Holds one shared composable lambda that draws the out-of-area illustration with no content
 * description, so accessibility services skip it.
 */
package app.nordavan

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solvovo.passenger.android.R

internal object ComposableSingletons {
    val outOfAreaLambda: @Composable (() -> Unit) = {Image(
        painter = painterResource(R.drawable.il_journey_out_of_area),
        contentDescription = null,
    )}
}
