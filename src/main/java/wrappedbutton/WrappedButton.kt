/*
 * Draws a tappable text pill, white on purple with rounded corners, and passes taps to the
 * caller's onClick.
 */
package wrappedbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The rounded button over the map that opens the rider's year in review. */
@Composable
fun WrappedButton(text: String, onClick: () -> Unit) {
    // Modifier order matters here: clip comes before background so the fill is rounded, and
    // clickable comes before padding so the padded area also takes taps.
    Text(
        text = text,
        color = Color.White,
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0xFF7B1FA2))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp)
    )
}
