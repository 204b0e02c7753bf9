/*
 * Keeps the loading-state lambdas as object properties. The content draws MyPlacesLoadingItem four
 * times, and the preview calls MyPlacesLoadingView with no arguments.
 */
package app.myplaces

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object MyPlacesLoadingViewSingletons {
    val loadingViewContent: @Composable ColumnScope.() -> Unit = {
        repeat(4) {
            MyPlacesLoadingItem()
        }
    }
    val loadingViewPreview: @Composable () -> Unit = {
        MyPlacesLoadingView()
    }
}
