/*
 * Requires an implementing class to expose a ComposeView through a read-only property.
 */
package view.host

import androidx.compose.ui.platform.ComposeView

interface ComposeViewHost {
    val composeView: ComposeView
}
