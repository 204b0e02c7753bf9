/*
 * Provides the selfie illustration at a fixed size as a column-scoped composable lambda, which the
 * photo source picker passes in as its dialog content.
 */
package renveno.profilephoto.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solvovo.passenger.android.R

internal object ProfilePhotoSourcePickerComposables {
    /**
     * A null contentDescription marks the image as decorative for accessibility services; the
     * ColumnScope receiver makes it fit a column content slot.
     */
    val sourceImageLambda: @Composable ColumnScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.illustration_take_selfie),
            contentDescription = null,
            modifier = Modifier
                .width(216.dp)
                .height(120.dp)
        )
    }
}
