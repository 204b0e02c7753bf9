/*
 * Renders one tab title, marking it selected when its index equals the selected index captured at
 * construction.
 */
package loyalty.views

import androidx.compose.runtime.Composable

internal class TabContentComposable(
    private val index: Int,
    private val selectedIndex: Int,
    private val title: String
) {
    @Composable
    operator fun invoke() {
        TabTitleView(isSelected = (index == selectedIndex), title = title)
    }
}
