package header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** A company screen's top bar: back, the title, and a help link when helpText is given. */
@Composable
fun ScreenHeader(
    title: String,
    helpText: String?,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier.fillMaxWidth().padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            Icon(painterResource(R.drawable.ic_back), contentDescription = stringResource(R.string.general_go_back))
        }
        Text(title, Modifier.weight(1f), color = AppTheme.colors.textPrimary, style = AppTheme.typography.headline)
        helpText?.let { Text(it, Modifier.clickable(onClick = onHelpClick), color = AppTheme.colors.primary) }
    }
}
