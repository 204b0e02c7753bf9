/*
 * Holds composable lambdas as fields of an object, so the same instances are reused on every
 * access. Two of them draw ContactDriverScreen with a fixed driver name, an empty second value and
 * callbacks that do nothing. They differ only in the final flag, which is false in one and true in
 * the other. The close icon draws a drawable with an accessibility label, 8dp of padding and the
 * theme's primary icon tint.
 */
package presentation.contactdriver

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contact.driver.ContactDriverViewState
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * Composable content for the contact driver screen: two sample states of the screen and the close icon.
 */
object ContactDriverComposableSingletons {
    val disabledNamePreview: @Composable () -> Unit = {
        ContactDriverScreen(
            viewState = ContactDriverViewState("Driver Name", "", false),
            onCallClick = {},
            onCloseClick = {}
        )
    }

    val enabledNamePreview: @Composable () -> Unit = {
        ContactDriverScreen(
            viewState = ContactDriverViewState("Driver Name", "", true),
            onCallClick = {},
            onCloseClick = {}
        )
    }

    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close_big),
            stringResource(R.string.accessibilitylabel_close),
            Modifier.padding(8.dp),
            AppTheme.colors.iconPrimary
        )
    }
}
