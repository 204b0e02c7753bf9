package design.components.checkbox

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The design system's back arrow, for a screen's top bar. */
object BackIcons {
    @Composable
    fun BackIcon() {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(id = R.string.accessibilitylabel_back),
            tint = AppTheme.colors.icon
        )
    }

    /** The back arrow as an icon button's content. */
    fun backArrow(): @Composable () -> Unit = { BackIcon() }
}
