/*
 * Holds reusable composable lambdas for the advertisement dialog. One is a fixed-height spacer for
 * lazy list items. The other renders AdvertisementDialog with literal text and click handlers that
 * do nothing.
 */
package advertisement

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AdvertisementDialogComposables {
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * The description string mixes inline HTML-style tags with plain text.
     */
    val dialogContentLambda: @Composable () -> Unit = {
        AdvertisementDialog(
            imageUrl = "https://via.placeholder.com/150",
            title = "Title",
            description = "Description with lot of tags: <b>bold</b> <i>italy</i> <small>small</small> <font color=\"#9900FF\">color</font> <u>underline</u>",
            actionTitle = "Accept",
            onActionClicked = {},
            onDismissClicked = {}
        )
    }
}
