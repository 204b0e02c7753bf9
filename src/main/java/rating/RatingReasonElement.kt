/*
 * Base for a selectable reason tag: the key and label come from reasonKey and the resolved
 * description, and selection is a mutable flag that starts false.
 */
package rating

import android.content.Context
import app.ui.TextResource
import tags.TagModel

abstract class RatingReasonElement(
    open val reasonDescription: TextResource,
    open val reasonKey: String,
    private var selected: Boolean = false,
) : TagModel {
    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean {
        return this.selected
    }

    override fun getKey(): String = reasonKey

    override fun getLabel(context: Context): String {
        return this.reasonDescription.resolve(context)
    }
}
