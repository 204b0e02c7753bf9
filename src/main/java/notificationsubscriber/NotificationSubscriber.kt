package notificationsubscriber

import io.reactivex.Observable
import streams.StreamEvent
import streams.StreamProcessor

/** The pushes the app relays to its open screens (StreamProcessor's stream), of one kind. */
class NotificationSubscriber(private val processor: StreamProcessor) {
    fun <T : StreamEvent> observe(type: Class<T>): Observable<T> = processor.stream.observe().ofType(type)
}
