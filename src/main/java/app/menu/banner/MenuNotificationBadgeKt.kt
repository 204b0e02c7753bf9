/*
 * Draws a notification badge pill from nullable text and a style triple. The two extension
 * functions below supply those arguments: one turns a notification kind into badge text, the other
 * turns an importance level into (background, text colour, corner radius). A caller passes both
 * results into MenuNotificationBadge, and a null text draws nothing.
 */
package app.menu.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydaza.rider.domain.menu.Counter
import com.cydaza.rider.domain.menu.MainMenuItemNotification
import com.cydaza.rider.domain.menu.MainMenuItemNotificationImportance
import com.cydaza.rider.domain.menu.New
import com.cydaza.rider.domain.menu.Subtitle
import com.solvovo.passenger.android.R
import java.util.Locale
import theme.AppTheme

@Composable
fun MenuNotificationBadge(
    modifier: Modifier = Modifier,
    text: String?,
    notificationStyle: Triple<Color, Color, Dp>,
) {
    // A null text composes nothing at all, for example for a Subtitle or a zero counter.
    text?.let {
        // A height of 24dp and a minimum width of 24dp keep one-character labels at least square.
        // A 100dp corner is clamped to half the height, which gives a full pill, while 4dp gives a
        // rounded rectangle.
        Box(
            modifier =
                modifier
                    .widthIn(min = 24.dp)
                    .height(24.dp)
                    .background(notificationStyle.first, RoundedCornerShape(notificationStyle.third))
                    .wrapContentWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Locale.ROOT makes the uppercasing independent of the device language.
            Text(
                text = it.uppercase(Locale.ROOT),
                modifier =
                    Modifier.padding(
                        horizontal = 8.dp,
                    ),
                color = notificationStyle.second,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Text for the badge, or null for no badge. A counter shows only when it is positive: 3 becomes
 * "3", and 0 or a negative number becomes null. The last branch uses the full name because
 * material Text is also imported.
 */
@Composable
fun MainMenuItemNotification.getNotificationBadgeText() =
    when (this) {
        is New -> stringResource(R.string.account_menu_item_notification_badge_new)
        is Subtitle -> null
        is Counter -> counter.takeIf { it > 0 }?.toString()
        is com.cydaza.rider.domain.menu.Text -> text
    }

/**
 * The triple order must match what MenuNotificationBadge reads: first is the background, second is
 * the text colour, and third is the corner radius.
 */
@Composable
fun MainMenuItemNotificationImportance.getNotificationStyle() =
    when (this) {
        MainMenuItemNotificationImportance.WARNING ->
            Triple(
                AppTheme.colors.warningBackground,
                AppTheme.colors.warningText,
                100.dp,
            )

        MainMenuItemNotificationImportance.NORMAL ->
            Triple(
                AppTheme.colors.normalBackground,
                AppTheme.colors.normalText,
                100.dp,
            )

        // INFO is the only level with a 4dp radius, so it draws a rounded rectangle instead of a
        // pill.
        MainMenuItemNotificationImportance.INFO ->
            Triple(
                AppTheme.colors.infoBackground,
                AppTheme.colors.infoText,
                4.dp,
            )

        // VERBOSE uses INFO's colours with the pill radius.
        MainMenuItemNotificationImportance.VERBOSE ->
            Triple(
                AppTheme.colors.infoBackground,
                AppTheme.colors.infoText,
                100.dp,
            )
    }
