/*
 * A compound rating panel that inflates its layout into itself and switches between a collapsed
 * faces-only layout and an expanded one with tags, titles, price and bottom actions. Button clicks
 * and face choices go to one RatingCallbacks listener, and tag selection and dropdown clicks are
 * handed to the embedded tag list. Callers should set the listener before showing the view, since
 * every forward uses a safe call and is dropped while it is null.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RatingProcessBinding
import app.ui.hide
import app.ui.setVisibleState
import app.ui.show
import dropoff.RatingLevel
import rating.FeedbackItemListener
import rating.RatingCallbacks
import tags.TagModel

class RatingProcessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The two layouts that setViewState switches between.
     */
    enum class RatingState {
        EXPANDED, COLLAPSED
    }

    /**
     * Inflated with attachToRoot set to true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding = RatingProcessBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds one listener at a time; a later setRatingListener replaces the earlier one.
     */
    private var ratingListener: RatingCallbacks? = null

    /**
     * Starts as COLLAPSED, but init never applies it, so the views keep their layout defaults
     * until setViewState is first called.
     */
    var currentState = RatingState.COLLAPSED
    /**
     * Null until the user picks a face; nothing in this class resets it.
     */
    var currentSelected: RatingLevel? = null

    init {
        binding.leaveAComment.setOnClickListener { ratingListener?.onClose() }
        binding.submitButton.setOnClickListener { ratingListener?.onSubmit() }
        // The choice is stored before the callback runs, so a listener that reads currentSelected
        // sees the new value.
        binding.ratingFacesView.setOptionSelectedListener {
            currentSelected = it
            ratingListener?.onOptionSelected(it)
        }
        binding.containerPrice.setOnClickListener { ratingListener?.onRetry() }
    }

    /**
     * Read from the tag list on each access, so it always reflects the current selection.
     */
    val selectedItems: List<TagModel>
        get() = binding.tagListView.selectedItems

    fun setTagList(tagList: List<TagModel>) {
        binding.tagListView.updateTags(tagList)
    }

    fun hideLeaveCommentButton() {
        binding.leaveAComment.hide()
    }

    fun setTitles(title: String, subtitle: String) {
        binding.titleView.text = title
        binding.firstTitle.text = title
        binding.subtitleView.text = subtitle
        binding.firstSubtitle.text = subtitle
    }

    fun setButtonCommentText(text: String) {
        binding.leaveAComment.setText(text)
    }

    /**
     * Showing the container here means a later setPriceVisibility(false) is needed to hide it
     * again.
     */
    fun setPrice(price: String) {
        binding.finalPriceValue.text = price
        binding.containerPrice.show()
    }

    fun setPriceVisibility(visible: Boolean) {
        binding.containerPrice.setVisibleState(visible)
    }

    fun setRatingListener(listener: RatingCallbacks) {
        ratingListener = listener
    }

    fun setRatingTagListener(ratingTagListener: FeedbackItemListener) {
        binding.tagListView.setRatingTagListener(ratingTagListener)
    }

    fun setSubmitButtonLoading(loading: Boolean) {
        binding.submitButton.setLoading(loading)
    }

    /**
     * Each branch flips the same four views in opposite directions, so the faces-only group and
     * the full group are never shown together after this call.
     */
    fun setViewState(viewState: RatingState) {
        currentState = viewState
        when (viewState) {
            RatingState.EXPANDED -> {
                binding.onlyFacesGroup.hide()
                binding.fullRatingGroup.show()
                binding.tagListView.show()
                binding.bottomActionsContainer.show()
            }
            RatingState.COLLAPSED -> {
                binding.bottomActionsContainer.hide()
                binding.fullRatingGroup.hide()
                binding.tagListView.hide()
                binding.onlyFacesGroup.show()
            }
        }
    }
}
