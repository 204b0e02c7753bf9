/*
 * Lays out a screen header in one row: a clickable back icon on the left, the screen name next to
 * it, and a clickable info icon pushed to the far end. The caller supplies both drawables, the
 * back icon's size and the start padding. Each click is passed straight to its callback.
 */
package app.ui.feedback

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.solvovo.passenger.android.R
import theme.AppTheme
import androidx.compose.ui.unit.dp

/** A screen's top bar: its back (or close) icon, its name and an info icon at the far end. */
@Composable
fun BackButton(
    paddingStart: Dp,
    onBackClicked: () -> Unit,
    screenName: String,
    @DrawableRes icon: Int,
    iconSize: Dp,
    @DrawableRes infoIcon: Int,
    onInfoClicked: () -> Unit,
) {
    // The start inset comes from the caller. The top and end insets are a fixed 16dp and the
    // bottom is 8dp, and the children are centred vertically.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = paddingStart, top = 16.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back icon is drawn at iconSize and carries the back accessibility label.
        Image(
            painter = painterResource(icon),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            modifier = Modifier.size(iconSize).clickable(onClick = onBackClicked),
        )
        // The 16dp horizontal padding separates the name from both icons.
        Text(
            text = screenName,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.primaryText,
            style = AppTheme.text.title,
        )
        // This weighted spacer takes up all the leftover width, so the info icon always sits at
        // the row's end.
        Spacer(Modifier.weight(1f))
        // With no size modifier, the info icon keeps its drawable's own size.
        Image(painter = painterResource(infoIcon), contentDescription = null, modifier = Modifier.clickable(onClick = onInfoClicked))
    }
}
