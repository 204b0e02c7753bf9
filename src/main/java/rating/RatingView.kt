/*
 * Screen operations the presenter calls: button text, reason tags, title and subtitle.
 */
package rating

import presentation.base.StatefulScreen
import tags.TagModel

interface RatingView : StatefulScreen {
    fun setButtonText(text: String)
    fun showTags(tagList: List<TagModel>)
    fun showTitleAndSubtitle(title: String, subtitle: String)
}
