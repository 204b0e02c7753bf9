/*
 * Composable that draws the journey out-of-area illustration. Its null content description leaves
 * the image without a label for accessibility services.
 */
package presentation.confirmpickup

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solvovo.passenger.android.R

public object JourneyOutOfAreaImageContent {
    @Composable
    public fun ImageContent() {
        Image(
            painter = painterResource(R.drawable.il_journey_out_of_area),
            contentDescription = null,
        )
    }
}
