/*
 * Defines two top-level composable lambdas for the upsell banner area. The first draws a small
 * right-arrow icon, and the second builds a fixed raffle item from literal texts and a link, then
 * renders it through MenuUpsellSection with a click handler that does nothing.
 */
package app.menu.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemText
import com.cydaza.rider.domain.menu.MenuItemType
import com.solvovo.passenger.android.R
import menu.LoggedAccountMenuItem
import theme.AppTheme

/**
 * Decorative arrow: a null contentDescription keeps accessibility services from announcing it, 4dp
 * start padding separates it from the preceding text, and the theme's normal text colour tints it.
 */
internal val upsellArrowIcon: @Composable (String) -> Unit =
    {
        Icon(
            painter = painterResource(R.drawable.ic_right_small_arrow),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = AppTheme.colors.normalText,
        )
    }

// Sample raffle item rendered in the upsell section
val upsellRaffleLambda: @Composable () -> Unit = {
    val sampleItem =
        LoggedAccountMenuItem.MenuRaffleSectionItem(
            "special_raffle",
            0,
            MenuItemType.Link("rideapp://open_url?url=https://www.rideapp.example"),
            MainMenuSection.Upsell.id,
            MenuItemText.Literal("Bombo de RideApp"),
            MenuItemText.Literal("Win a trip to the moon!"),
            MenuItemText.Literal("https://placehold.co/150x150.png"),
            MenuItemText.Literal("Ver participaciones"),
        )
    MenuUpsellSection(item = sampleItem, onItemClick = { _, _ -> })
}
