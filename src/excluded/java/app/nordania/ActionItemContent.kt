/*
 * Wraps a click callback as lazy-list item content that shows a preferences button.
 */
package app.nordania

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ActionItemContent(val onClick: () -> Unit) {
  @Composable
  fun LazyItemScope.Content() { PreferencesButton(onClick = onClick) }
}
