/*
 * Converts a domain PopupDisplay2 into PopupDisplayUI, wrapping every text and item as a
 * TextResource and the icon as a URL image source.
 */
package popupdisplay

import app.ui.ImageSource
import app.ui.TextResource
import domain.PopupDisplay2

fun PopupDisplay2.toPopupDisplay(): PopupDisplayUI {
    val title = TextResource(title)
    val linkText = TextResource(linkText)
    val items = items.map { TextResource(it) }
    val icon = ImageSource.UrlSource(icon)
    val dismissButtonText = TextResource(dismissButtonText)
    return PopupDisplayUI(title, linkText, items, icon, dismissButtonText)
}
