package notificationupdates

import io.reactivex.Observable

/** The pushes that tell the rider's documents changed state; each one asks the screen to read them again. */
interface NotificationUpdateSubscriber {
    fun subscribe(): Observable<Unit>
}
