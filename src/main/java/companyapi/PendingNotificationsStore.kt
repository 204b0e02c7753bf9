/*
 * Keeps the pending notification count in memory only; null means no count, and each set replaces
 * the previous value.
 */
package companyapi

import il.PendingNotifications

internal class PendingNotificationsStore : PendingNotifications {
    private var _pendingCount: Int? = null

    override fun setPendingCount(pendingNotifications: Int?) {
        _pendingCount = pendingNotifications
    }

    override fun getPendingCount(): Int? = _pendingCount
}
