/*
 * Compose snackbar with a caller-chosen icon, a message and a close icon in a single row, coloured
 * and styled from AppTheme. The caller supplies only the text and the icon resource, and the close
 * drawable is fixed.
 */
package app.ui.feedback

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
fun Whisper(
    text: String,
    @DrawableRes icon: Int,
) {
    // Padding comes before clip, so the 16 dp horizontal and 12 dp vertical margin sits outside
    // the clipped area and the 8 dp rounding applies to the inner box.
    Snackbar(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clip(shape = RoundedCornerShape(8.dp)),
        backgroundColor = AppTheme.colors.snackbarBackground,
    ) {
        // The row asks for top alignment, but each child overrides it with CenterVertically, so
        // icons and text line up on the row's centre.
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // announce only the text.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text all width left after the icons and spacer, so long
            // messages wrap instead of pushing the close icon out of the row.
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close_bound),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
