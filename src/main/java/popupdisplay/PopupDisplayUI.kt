/*
 * Holds a popup's title, link text, item texts, icon and dismiss-button label, ready for the view
 * to resolve.
 */
package popupdisplay

import app.ui.ImageSource
import app.ui.TextResource

data class PopupDisplayUI(
    val title: TextResource,
    private val linkText: TextResource,
    val items: List<TextResource>,
    val icon: ImageSource,
    val dismissButtonText: TextResource
)
