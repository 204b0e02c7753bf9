/*
 * Holds a shared composable lambda, usable inside a Column, that draws the waiting-time
 * illustration with no content description, so it is treated as decorative.
 */
package app.compose.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solvovo.passenger.android.R

object ComposableSingletons {
    val waitingTimeIllustration: @Composable ColumnScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.il_waiting_time_tos),
            contentDescription = null
        )
    }
}
