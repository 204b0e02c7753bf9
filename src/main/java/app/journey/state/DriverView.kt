/*
 * Renders the driver panel from a JourneyDriverState. A top row holds a round 56dp photo, the name
 * with an optional drop-off count, and the car on the right, followed by a contact row and a
 * profile link. The whole column calls onPanelClick, but the photo, name block, contact text and
 * link each have their own click handler, and the innermost clickable gets the tap. The two test
 * tags let UI tests find the panel and the link.
 */
package app.journey.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import image.RemoteImage
import theme.AppTheme

/**
 * The driver panel: photo, name and journeys done, the car (name, colour, plate) and the contact
 * button with its unread-message count.
 */
@Composable
fun DriverView(
    modifier: Modifier = Modifier,
    driverState: JourneyDriverState,
    onPanelClick: () -> Unit,
    onContactDriverClick: () -> Unit,
    onPictureClick: () -> Unit,
    onProfileLinkClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // Each part of the panel reads only its own sub-state: profile, vehicle or contact.
    val profile = driverState.driverProfileState
    val vehicle = driverState.vehicleState
    val contact = driverState.contactDriverState
    Column(modifier.testTag("js_driver_view").clickable(onClick = onPanelClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RemoteImage(
                modifier = Modifier.size(56.dp).clip(CircleShape).clickable(onClick = onPictureClick),
                model = profile.avatarUrl,
                contentDescription = profile.name,
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name column whatever width the photo and the car column leave,
            // so a long name is squeezed rather than pushing the car out of the row.
            Column(Modifier.weight(1f).clickable(onClick = onProfileClick)) {
                Text(profile.name, style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
                // The drop-off count line is skipped when it is null, and the name then stands
                // alone.
                profile.dropOffCount?.let {
                    Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(vehicle.plate, style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
                // The car's name and colour share one caption, for example "Sedan · White".
                Text("${vehicle.name} · ${vehicle.color}", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                // The licence line appears only when a licence is set.
                vehicle.licence?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                contact.driverContactMessage,
                Modifier.weight(1f).clickable(onClick = onContactDriverClick),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.action,
            )
            // The badge shows only for a positive count, so zero or a negative value shows no
            // badge.
            if (contact.driverContactUnreadMessage > 0) {
                Text(contact.driverContactUnreadMessage.toString(), style = AppTheme.typography.caption, color = AppTheme.colors.badgeText)
            }
        }
        // The link's text is the driver's name again, in link style. Tapping it calls
        // onProfileLinkClick, which is a different callback from the onProfileClick on the name
        // block above.
        Text(
            profile.name,
            Modifier.clickable(onClick = onProfileLinkClick).testTag("js_driver_profile_link"),
            style = AppTheme.typography.link,
            color = AppTheme.colors.action,
        )
    }
}
