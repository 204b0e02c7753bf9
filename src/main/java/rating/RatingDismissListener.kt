/*
 * Contract with one no-argument callback, onClose, for closing.
 */
package rating

interface RatingDismissListener {
    fun onClose()
}
