/*
 * Shows a footer string as a featured banner with no title, clipped to 8 dp rounded corners on top
 * of the caller's modifier.
 */
package loyalty.views

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import banner.Banner
import banner.BannerData

@Composable
fun LoyaltyListFooter(modifier: Modifier = Modifier, footer: String) {
  Banner(
    modifier.clip(RoundedCornerShape(8.dp)),
    BannerData(
      title = null,
      text = footer,
      style = BannerData.Style.Featured,
    )
  )
}
