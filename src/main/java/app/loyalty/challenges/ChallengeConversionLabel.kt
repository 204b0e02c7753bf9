/*
 * Draws a centred badge holding a small challenge icon followed by the given label, both tinted
 * with the theme's accent content colour on the accent background. The outer Box takes the full
 * width and centres the Row, so the coloured badge is only as wide as its icon and text.
 */
package app.loyalty.challenges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * The caller's modifier goes on the outer Box, with fillMaxWidth appended after it. It positions
 * the badge but does not style the coloured area.
 */
@Composable
fun ChallengeConversionLabel(
    modifier: Modifier = Modifier,
    label: String
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // background is applied before padding, so the rounded 4 dp colour fills the padded area.
        // Swapping the two would shrink the colour to the bare content. The icon has a null
        // description because the text already carries the meaning.
        Row(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.accentBackground,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Challenge Badge Icon
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_challenge_badge),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = AppTheme.colors.accentContent
            )

            // Conversion Label Text
            Text(
                text = label,
                modifier = Modifier.padding(start = 4.dp),
                style = AppTheme.typography.label.copy(color = AppTheme.colors.accentContent),
                textAlign = TextAlign.Center
            )
        }
    }
}
