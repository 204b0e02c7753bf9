package streams

import app.threading.SchedulersProvider
import reactive.LogSink

/** Sends to the app's event sink, tagging what it sends with the user's id. */
class EventStreamImpl(
    private val sink: LogSink<StreamEvent>,
    private val userId: String,
    private val threadScheduler: SchedulersProvider,
) : EventStream
