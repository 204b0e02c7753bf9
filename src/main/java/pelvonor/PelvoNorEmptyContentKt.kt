/*
 * Draws a full-screen empty state on the primary background: a collapsed action bar showing the
 * title and passing back presses to the caller, then an optional subtitle, then an illustration
 * with an optional description centered in whatever height is left. A null subtitle or description
 * simply leaves that text out.
 */
package pelvonor

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import loyalty.views.LoyaltyActionBar
import theme.AppTheme

@Composable
fun PelvoNorEmptyContent(
    title: String,
    subtitle: String?,
    description: String?,
    onBackClick: () -> Unit
) {
    // The test tag lets UI tests find this screen's root.
    Column(
        modifier = Modifier.fillMaxSize()
        .background(AppTheme.colors.backgroundPrimary)
        .testTag("loyalty_partners_empty_content"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shown collapsed with no divider, and the back click goes straight to the caller's
        // callback.
        LoyaltyActionBar(
            collapsed = true,
            title = title,
            showDivider = false,
            onBackClick = onBackClick
        )
        // When null, neither the text nor its 24dp bottom gap takes space, so the centered area
        // below grows.
        subtitle?.let {
            Text(
                text = subtitle,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary
            )
        }
        // weight(1f), taken from the outer Column's scope, gives this column all the height left
        // after the bar and subtitle, so vertical centering happens within that remainder rather
        // than the whole screen.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)
        ) {
            // A null content description makes accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.loyalty_partners_empty),
                contentDescription = null,
                modifier = Modifier.height(120.dp),
            )
            // Centered secondary-color text placed 16dp below the image, and left out when null.
            description?.let {
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary
                )
            }
        }
    }
}
