/*
 * Draws a tappable banner for extra loyalty challenges inside a rounded card, with a remote image,
 * rich text filling the remaining width and a trailing chevron. Only the image and text are read
 * from the state, and any tap on the card is reported through onClick.
 */
package loyalty.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydaza.rider.presentation.loyalty.principalscreen.views.topBorder
import com.solvovo.passenger.android.R
import image.RemoteImage
import preview2.previewPlaceholder
import theme.AppTheme
import app.loyalty.ui.ExtraChallengesBannerUI

@Composable
fun LoyaltyExtraChallengesBanner(state: ExtraChallengesBannerUI, onClick: () -> Unit) {
    // Modifier order shapes the layout. The bottom safe-drawing insets come first so the banner
    // clears the system bars. The first 16dp padding comes before clip and background, so it
    // leaves a margin around the card. Clip comes before clickable, so the ripple stays inside the
    // rounded corners. The last 16dp padding comes after clickable, so it pads the content inside
    // the card while keeping that area tappable.
    Box(
        modifier =
            Modifier
                .testTag("loyalty_extra_challenges_banner")
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                .topBorder(1.dp, AppTheme.colors.divider, 0.dp)
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.surfaceSecondary)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true, color = AppTheme.colors.contentPrimary),
                    onClick = onClick,
                ).padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 40dp image has a null content description, so accessibility services treat it as
            // decorative.
            RemoteImage(
                model = state.image,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(40.dp),
                placeholder = previewPlaceholder(drawable = R.drawable.ic_info_16),
            )

            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text all the width left after the image, the two 12dp spacers
            // and the 16dp chevron. Long text wraps instead of pushing the chevron out of the row.
            LoyaltyRichText(
                modifier = Modifier.weight(1f),
                state = state.text,
                color = AppTheme.textColors.primary,
                textAlign = TextAlign.Start,
            )

            Spacer(Modifier.width(12.dp))
            // The chevron is decorative with a null description. Taps are handled by the card's
            // clickable, not by the icon.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right_16),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.contentPrimary,
            )
        }
    }
}
