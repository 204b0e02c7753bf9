/*
 * Draws a lazy-list section header by passing the map entry's key to showHeader.
 */
package app.nordania

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import billing.BillingInvoice

class StickyHeaderContent(val entry: Map.Entry<String, List<BillingInvoice>>) {
  @Composable
  fun LazyItemScope.Content() {
      showHeader(entry.key)
  }
}
