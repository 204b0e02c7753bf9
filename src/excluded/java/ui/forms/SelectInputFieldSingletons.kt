package ui.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import resources.Icons2
import theme.AppTheme

/**
 * Shared composable lambdas used by SelectInputField.
 */
object SelectInputFieldSingletons {

    // --- Icon Content Factories ---

    /** TertiaryIcon — painterResource(...), tertiaryColor */
    val tertiaryIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(Icons2.tertiaryIcon),
            contentDescription = null,
            tint = AppTheme.colors.tertiaryColor
        )
    }

    /** Progress indicator sized 16.dp, spacerColor */
    val sizedSpacerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AppTheme.colors.spacerColor
        )
    }

    /** PrimaryIcon — painterResource(...), primaryColor */
    val primaryIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(Icons2.primaryIcon),
            contentDescription = null,
            tint = AppTheme.colors.primaryColor
        )
    }

    /** SecondaryIcon — painterResource(...), secondaryColor */
    val secondaryIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(Icons2.secondaryIcon),
            contentDescription = null,
            tint = AppTheme.colors.secondaryColor
        )
    }

    /** QuaternaryIcon — painterResource(...), secondaryColor */
    val quaternaryIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(Icons2.quaternaryIcon),
            contentDescription = null,
            tint = AppTheme.colors.secondaryColor
        )
    }

    // --- SelectInputField ---

    /** SelectInputField with sample texts and a no-op handler */
    val textFieldContent: @Composable () -> Unit = {
        SelectInputField(
            value = "Value",
            label = "Label",
            placeholder = "Placeholder",
            onValueChange = remember { {} }
        )
    }
}
