/*
 * Callback contract for a click on a dropdown rating element.
 */
package rating

interface FeedbackItemListener {
    fun onItemClicked(item: RatingDropdownElement)
}
