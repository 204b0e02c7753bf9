/*
 * Holds the composable lambdas for the empty My Places screen as properties of an object, so each
 * lambda is created once and the same instance is reused wherever it is passed. emptyViewContent
 * runs inside the toolbar's ColumnScope and stacks an illustration over a centred description text
 * between two weighted spacers. emptyViewPreview renders the whole empty view with its default
 * no-op callbacks.
 */
package app.myplaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

internal object MyPlacesEmptyViewSingletons {
    /**
     * The ColumnScope receiver means weight() on the spacers refers to the column this lambda is
     * placed in. The two spacers have equal weight, so they share any free height evenly.
     */
    val emptyViewContent: @Composable ColumnScope.() -> Unit = {
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative for accessibility services,
            // leaving the text below to carry the meaning.
            Image(painter = painterResource(id = R.drawable.il_my_places), contentDescription = null)
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(id = R.string.my_places_empty_state_description),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
    /**
     * Calls MyPlacesEmptyView with every default, so both actions do nothing.
     */
    val emptyViewPreview: @Composable () -> Unit = {
        MyPlacesEmptyView()
    }
}
