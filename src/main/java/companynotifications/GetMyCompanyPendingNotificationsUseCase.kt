package companynotifications

import be0.r_2
import il.PendingNotifications

/** The number the menu's My Company item shows: members waiting for approval, 0 while unknown. */
interface GetMyCompanyPendingNotificationsUseCase {
    fun execute(): r_2<Int>
}

class StoredPendingNotificationsUseCase(
    private val pendingNotifications: PendingNotifications,
) : GetMyCompanyPendingNotificationsUseCase {
    override fun execute(): r_2<Int> = r_2.fromCallable { pendingNotifications.getPendingCount() ?: 0 }
}
