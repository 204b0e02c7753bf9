/*
 * A tag list for ratings that plugs a RatingItemDelegate renderer into the base TagListView and
 * splits its clicks by item type. RatingDropdownElement items go to an optional
 * FeedbackItemListener, while other tags go through the base onSelectedItem path.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import rating.FeedbackItemListener
import rating.RatingDropdownElement
import rating.RatingItemDelegate
import db0.f as AdapterBuilder
import tags.TagListView
import tags.TagModel

class RatingTagListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TagListView(context, attrs, defStyleAttr) {

    private var ratingTagListener: FeedbackItemListener? = null

    /**
     * The delegate reports clicks through handleSelectedItem and uses the base list's grow mode.
     */
    override fun getRendererBuilder(): AdapterBuilder<TagModel> {
        return RatingItemDelegate(::handleSelectedItem, getGrowMode())
    }

    // Dropdown elements go to the rating tag listener; other tags are handled by the base list.
    private fun handleSelectedItem(item: TagModel) {
        if (item is RatingDropdownElement) {
            // Dropdown elements never reach onSelectedItem, and clicks are dropped while no
            // listener is set.
            ratingTagListener?.onItemClicked(item)
        } else {
            onSelectedItem(item)
        }
    }

    fun setRatingTagListener(ratingTagListener: FeedbackItemListener) {
        this.ratingTagListener = ratingTagListener
    }
}
