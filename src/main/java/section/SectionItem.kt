/*
 * Contract for the icon, title and optional subtitle a section row shows.
 */
package section

import app.ui.TextResource

interface SectionItem {
    val icon: ImageResource?
    val title: TextResource
    val subtitle: TextResource?
}
