package header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import com.solvovo.passenger.android.R
import theme.AppTheme

/** A company screen's top bar (the app's Toolbar): back, the title, and a help link when helpText is given. */
@Composable
fun ScreenHeader(
    title: String,
    helpText: String?,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Toolbar(
        modifier = modifier,
        title = title,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(painterResource(R.drawable.ic_back), contentDescription = stringResource(R.string.general_go_back))
            }
        },
        actions = {
            helpText?.let { Text(it, Modifier.padding(end = 16.dp).clickable(onClick = onHelpClick), color = AppTheme.colors.primary) }
        },
    )
}

/** The top bar with back and the title alone. */
@Composable
fun ScreenHeader(title: String, onBackClicked: () -> Unit) =
    ScreenHeader(title = title, helpText = null, onBackClick = onBackClicked, onHelpClick = {})
