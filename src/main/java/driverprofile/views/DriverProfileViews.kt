/*
 * Holds the stateless composables of the driver profile screen: the full header, the bar that
 * remains after scrolling, the loaded details, a loading spinner and an error with retry. Each one
 * draws only from its parameters and passes taps to the callbacks it is given.
 * DriverProfileContent reads the UI model inside ContentState.Loaded and builds each detail row
 * through the private ProfileLine.
 */
package driverprofile.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.driverprofile3.PublicDriverProfileState.ContentState
import buttons.PrimaryButton
import coil3.compose.AsyncImage
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The profile's header: back, the driver's photo and name. */
@Composable
fun TopBar(driverName: String, driverPhotoUrl: String, onBackClick: () -> Unit) {
    // The column centres its children, but the back label aligns itself to the start through its
    // own modifier.
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.driver_profile_back),
            Modifier.align(Alignment.Start).clickable(onClick = onBackClick),
            color = AppTheme.colors.titleColor,
        )
        // The photo loads asynchronously from the URL and is clipped to a 96dp circle. The
        // driver's name serves as its content description.
        AsyncImage(driverPhotoUrl, contentDescription = driverName, modifier = Modifier.size(96.dp).clip(CircleShape))
        Text(driverName, style = AppTheme.typography.titleStyle, color = AppTheme.colors.titleColor)
    }
}

/** The bar that stays once the header has scrolled away: back and the driver's name. */
@Composable
fun CollapsedTopBarContent(title: String, onBackClick: () -> Unit) {
    // Back and the title sit side by side in a row, 16dp apart, instead of being stacked and
    // centred as in TopBar.
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.driver_profile_back), Modifier.clickable(onClick = onBackClick), color = AppTheme.colors.titleColor)
        Text(title, style = AppTheme.typography.titleStyle, color = AppTheme.colors.titleColor)
    }
}

/** The driver's rating, journeys and languages. */
@Composable
fun DriverProfileContent(content: ContentState.Loaded) {
    // ProfileLine takes a String, so journeysCount and languages are already text in this UI
    // model.
    val profile = content.publicDriverProfileUI
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The rating is nullable, and without one its line is left out. The journeys and languages
        // lines are always drawn.
        profile.rating?.let { ProfileLine(stringResource(R.string.driver_profile_rating), it) }
        ProfileLine(stringResource(R.string.driver_profile_journeys), profile.journeysCount)
        ProfileLine(stringResource(R.string.driver_profile_languages), profile.languages)
    }
}

/**
 * Draws one detail row: the label on the left and the value pushed to the far right by
 * SpaceBetween.
 */
@Composable
private fun ProfileLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = AppTheme.colors.descriptionColor)
        Text(value, color = AppTheme.colors.titleColor)
    }
}

/**
 * Shows a centred spinner inside a full-width box with 32dp padding.
 */
@Composable
fun LoadingContent() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The profile could not be loaded: a message and a retry. */
@Composable
fun PublicDriverProfileErrorContent(onRetryClick: () -> Unit) {
    // The retry button only calls onRetryClick. Reloading is up to the caller.
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.driver_profile_error), color = AppTheme.colors.descriptionColor)
        PrimaryButton(text = stringResource(R.string.driver_profile_retry), onClick = onRetryClick)
    }
}
