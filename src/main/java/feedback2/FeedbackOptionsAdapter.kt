/*
 * Lists drop-down options with stable ids taken from each option's key, so an option keeps its id
 * when the list changes.
 */
package feedback2

import presentation.base.RendererAdapter
import rating.RatingDropdownElement.RatingDropdownOption

class FeedbackOptionsAdapter(rendererBuilder: db0.f<RatingDropdownOption?>) :
    RendererAdapter<RatingDropdownOption?>(rendererBuilder) {
    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val item: RatingDropdownOption? = e()[position]
        // A null item or a null key gives -1.
        return if (item != null && item.key != null) item.key.hashCode().toLong() else -1
    }
}
