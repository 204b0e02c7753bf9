/*
 * Holds a composable lambda that draws the no-location error image; its null content description
 * makes accessibility services treat the image as decorative.
 */
package app.nolocation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solvovo.passenger.android.R

object NoLocationPermissionsComposables {

    val ImageComposable: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_no_location_error), contentDescription = null)
    }
}
