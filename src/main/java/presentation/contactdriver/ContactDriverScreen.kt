/*
 * Draws the contact-the-driver screen from its view state, as a stateless layout whose clicks go
 * back through the two callbacks.
 */
package presentation.contactdriver

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contact.driver.ContactDriverViewState
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The driver's name, a button that calls the driver (busy while the number is fetched) and a close icon. */
@Composable
fun ContactDriverScreen(viewState: ContactDriverViewState, onCallClick: () -> Unit, onCloseClick: () -> Unit) {
    // Children are stacked with 16 dp between them, and 16 dp of padding surrounds the whole
    // screen.
    Column(
        Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Only the icon's box takes the close tap; the rest of the top row does nothing.
        Box(Modifier.clickable(onClick = onCloseClick)) { ContactDriverComposableSingletons.closeIcon() }
        // The driver's name is passed as the title string's format argument.
        Text(stringResource(R.string.contact_driver_title, viewState.driverName), style = AppTheme.typography.title)
        // While loading the button is disabled and shows progress, so a second tap cannot start a
        // second number request.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.contact_driver_call),
            onClick = onCallClick,
            enabled = !viewState.loading,
            loading = viewState.loading
        )
    }
}
