/*
 * Low-level contract that both writes and reads the account's active flag.
 */
package app.workprofile3

interface ActiveStatusApi {
    fun setActive(isActive: Boolean)
    fun isActive(): Boolean
}
