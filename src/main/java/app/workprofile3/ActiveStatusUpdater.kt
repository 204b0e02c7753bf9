/*
 * Contract for changing the account's active flag, with no result returned.
 */
package app.workprofile3

interface ActiveStatusUpdater {
    fun updateActive(isActive: Boolean)
}
