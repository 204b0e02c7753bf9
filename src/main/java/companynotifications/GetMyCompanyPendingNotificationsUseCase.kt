package companynotifications

import il.PendingNotifications
import io.reactivex.Observable

/** The number the menu's My Company item shows: members waiting for approval, 0 while unknown. */
interface GetMyCompanyPendingNotificationsUseCase {
    fun execute(): Observable<Int>
}

class StoredPendingNotificationsUseCase(
    private val pendingNotifications: PendingNotifications,
) : GetMyCompanyPendingNotificationsUseCase {
    override fun execute(): Observable<Int> = Observable.fromCallable { pendingNotifications.getPendingCount() ?: 0 }
}
