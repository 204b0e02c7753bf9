/*
 * User events from the rating screen: retry, level choice, submit and close.
 */
package rating

import dropoff.RatingLevel

interface RatingCallbacks {
    fun onRetry()
    fun onOptionSelected(option: RatingLevel)
    fun onSubmit()
    fun onClose()
}
