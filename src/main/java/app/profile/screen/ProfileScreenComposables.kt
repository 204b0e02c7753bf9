/*
 * Holds the reusable icon slots for the profile screen, kept as composable lambdas so they can be
 * passed straight into other components.
 */
package app.profile.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

object ProfileScreenComposables {
    /**
     * This icon is decorative and has a null content description. A 24dp size with 2dp padding on
     * each side leaves 20dp for the drawable itself.
     */
    val validatedIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_idvalidated),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(2.dp),
            tint = AppTheme.colors.iconTint,
        )
    }

    /**
     * The back icon carries a localised description, so screen readers announce it.
     */
    val backIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.backIconTint,
        )
    }
}
