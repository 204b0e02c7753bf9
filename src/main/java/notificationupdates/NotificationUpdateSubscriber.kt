package notificationupdates

import io.reactivex.Observable

/** The pushes that tell the rider's documents changed state; each one asks the screen to read them again. */
interface NotificationUpdateSubscriber {
    fun subscribe(): Observable<Unit>
}

/** The pushes the app relays to its open screens (StreamProcessor's stream): each asks for a new read. */
class StreamNotificationUpdateSubscriber(private val processor: streams.StreamProcessor) : NotificationUpdateSubscriber {
    override fun subscribe(): Observable<Unit> = processor.stream.observe().map { }
}
